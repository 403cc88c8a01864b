/*
 * Background task that calls AppLockManager.addItemRemote with the activity's email subject, body
 * and saved email. Any exception counts as failure. The boolean outcome is handed back to the
 * activity through its handler.
 */
package app.lock;

import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.selvabex.soft.applock.ui.activity.InitializationActivity;

import app.applock.util.AppLockManager;

public final class InitTask extends AsyncTask<String, Void, String> {
    public final InitializationActivity activity;

    public InitTask(InitializationActivity activity, InitializationActivity context) {
        this.activity = activity;
        PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public final String doInBackground(String[] strArr) {
        boolean z;
        try {
            // The call runs on the AsyncTask worker thread, so it may block without freezing the
            // UI.
            z = AppLockManager.addItemRemote(this.activity, this.activity.emailSubject, this.activity.emailBody, this.activity.savedEmail);
        } catch (Exception e) {
            e.printStackTrace();
            z = false;
        }

        // UI follow-up happens in MultiTaskRunnable, code 0, posted to activity.handler, not in
        // onPostExecute; the returned string is not used by this code.
        activity.handler.post(new MultiTaskRunnable(this, z, 0));

        return "Executed";
    }

}
