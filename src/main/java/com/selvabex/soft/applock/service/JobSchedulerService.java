/*
 * Scheduled job that calls s31.b when the service preference is on and s31.T returns false, then
 * finishes within onStartJob.
 */
package com.selvabex.soft.applock.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.selvabex.soft.applock.R;
import com.google.android.gms.internal.ads.s31;

/**
 * Job Scheduler for the {@link LockService}
 */
public class JobSchedulerService extends JobService {

    @Override
    public final boolean onStartJob(JobParameters params) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        boolean enableService = prefs.getBoolean(getString(R.string.pref_key_com_selvabex_soft_applock_service_enable), false);
        if (enableService && !s31.T(this)) s31.b(this);
        // No work remains after this call.
        return false;
    }

    @Override
    public final boolean onStopJob(JobParameters params) {
        // Returning false tells the scheduler not to reschedule the job when it is stopped early.
        return false;
    }
}
