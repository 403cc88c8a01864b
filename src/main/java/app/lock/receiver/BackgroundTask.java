/*
 * Runs one background job on its own thread, chosen by taskType, with taskPayload cast to the type
 * that job needs. Type 0 replaces every scheduled job of the app with one persisted periodic job.
 * Type 1 starts the camera preview of the lock screen held by the callback. Type 2 builds a ping
 * URL from a map of query parameters, sends one request and logs any failure. Any other type hands
 * a String payload to bs. The caller must pair each type with the matching payload, or the cast in
 * run throws ClassCastException on the new thread.
 */
package app.lock.receiver;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.selvabex.soft.applock.service.JobSchedulerService;
import com.google.android.gms.internal.ads.bs;

import app.lock.CameraSurfaceCallback;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public final class BackgroundTask extends Thread {

	/**
	 * Picks the branch of run: 0, 1 and 2 have their own branches, and every other value falls to
	 * the default branch.
	 */
	public final int taskType;

	/**
	 * Its runtime type must match taskType: BaseLockService for 0, CameraSurfaceCallback for 1,
	 * Map<String, String> for 2, and String for any other value.
	 */
	public final Object taskPayload;

	public BackgroundTask(int task, Object payload) {
		this.taskType = task;
		this.taskPayload = payload;
	}

	@Override
	public final void run() {
		switch(this.taskType) {
		  case 0:
	    JobScheduler scheduler = (JobScheduler) ((BaseLockService) this.taskPayload).getSystemService(Context.JOB_SCHEDULER_SERVICE);
				// cancelAll drops every pending job of this app before scheduling, so only the job
				// built below is left. If scheduling then throws, no job stays scheduled, because
				// the cancel has already happened.
				scheduler.cancelAll();
					try {
						// 600000 ms makes the job periodic every 10 minutes. With
						// setPersisted(true), the platform throws IllegalArgumentException if the
						// app lacks the RECEIVE_BOOT_COMPLETED permission, and that exception is
						// swallowed here.
						scheduler.schedule(new JobInfo.Builder(1, new ComponentName(
							(BaseLockService) this.taskPayload, JobSchedulerService.class))
						.setPeriodic(600000L)
						.setPersisted(true)
						.build());
					} catch (IllegalArgumentException ignore) {
					}
				break;
			case 1:
				((CameraSurfaceCallback) this.taskPayload).lockScreen.startCameraPreview();
				break;			
			case 2:
						// Unchecked cast; a payload of another type fails later, when a key or
						// value is used as a String.
						Map<String, String> params=(Map<String, String>)this.taskPayload;
				Uri.Builder uriBuilder = Uri.parse("https://pagead2.googlesyndication.com/pagead/gen_204?id=gmob-apps").buildUpon();
         // Parameters are appended in the map's iteration order, and appendQueryParameter encodes
         // each key and value. For example, {"a": "1 2"} adds "&a=1%202" after the fixed id
         // parameter.
         for (String key : params.keySet()) {
             uriBuilder.appendQueryParameter(key, (String) params.get(key));
         }
         String pingUrl = uriBuilder.build().toString();
         try {
             HttpURLConnection connection = (HttpURLConnection) new URL(pingUrl).openConnection();
             try {
                 // getResponseCode opens the connection and sends the request, so network errors
                 // surface here and reach the outer catch clauses.
                 int responseCode = connection.getResponseCode();
                 // Only codes 200 to 299 count as success: 204 passes silently, while 302 or 404
                 // only logs a warning.
                 if (responseCode < HttpURLConnection.HTTP_OK || responseCode >= HttpURLConnection.HTTP_MULT_CHOICE) {
                     // The capacity is just a sizing hint for the fixed text plus the URL; the
                     // builder grows if it is too small.
                     StringBuilder stringBuilder = new StringBuilder(65 + String.valueOf(pingUrl).length());
                     stringBuilder.append("Received non-success response code ");
                     stringBuilder.append(responseCode);
                     stringBuilder.append(" from pinging URL: ");
                     stringBuilder.append(pingUrl);
                     Log.w("HttpUrlPinger", stringBuilder.toString());
                 }
             } finally {
                 // Runs even when getResponseCode throws, so the connection is released before the
                 // exception reaches the catch clauses below.
                 connection.disconnect();
             }
         } catch (IndexOutOfBoundsException e) {
             String message = e.getMessage();
             // String.valueOf turns a null message into "null", so building the log text never
             // throws on a missing message.
             StringBuilder parseErrorBuilder = new StringBuilder(((32 + String.valueOf(pingUrl).length()) + String.valueOf(message).length()));
             parseErrorBuilder.append("Error while parsing ping URL: ");
             parseErrorBuilder.append(pingUrl);
             parseErrorBuilder.append(". ");
             parseErrorBuilder.append(message);
             Log.w("HttpUrlPinger", parseErrorBuilder.toString(), e);
         }catch (IOException|RuntimeException e) {
             String errorMessage = e.getMessage();
             StringBuilder pingErrorBuilder = new StringBuilder(((27 + String.valueOf(pingUrl).length()) + String.valueOf(errorMessage).length()));
             pingErrorBuilder.append("Error while pinging URL: ");
             pingErrorBuilder.append(pingUrl);
             pingErrorBuilder.append(". ");
             pingErrorBuilder.append(errorMessage);
             Log.w("HttpUrlPinger", pingErrorBuilder.toString(), e);
           
         }
				break;
			default:
				// Reached for every taskType other than 0, 1 or 2; the payload must be a String
				// here.
				final bs adsTask = new bs(null);
				adsTask.d((String) this.taskPayload);
				break;
		}
	}

	public BackgroundTask(int task, Object payload, int extra) {
		this.taskType = task;
		this.taskPayload = payload;
	}
}
