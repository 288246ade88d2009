package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;

/** Declares library internals for code that nothing in the app reaches. */
public class JobInfoSchedulerService extends JobService {
    /**
     * Starts nothing, unlike the library's upload job.
     */
    @Override
    public boolean onStartJob(JobParameters params) { return false; }

    @Override
    public boolean onStopJob(JobParameters params) { return false; }
}
