// Stand-in: Firebase datatransport's job service (not served); no upload server.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.*;
import android.os.*;
import app.tasks.*;

public class JobInfoSchedulerService extends JobService {

  @Override
  public boolean onStartJob(JobParameters params) {
    new Handler(Looper.getMainLooper()).post(new TaskRunnable(23, this, params));
    return true;
  }

  @Override
  public boolean onStopJob(JobParameters params) {
    // The real service returns true so that a stopped job is rescheduled, while this stub returns
    // false.
    return false;
  }
}
