/*
 * Immutable pair of a thread priority and a StrictMode thread policy. The test expects a kind 27
 * task to apply both to the running thread.
 */
package threads;

import android.os.*;

/** A thread's settings. */
public final class ThreadSettings {

  public final int priority;

  public final StrictMode.ThreadPolicy threadPolicy;

  public ThreadSettings(int priority, StrictMode.ThreadPolicy threadPolicy) {
    this.priority = priority;
    this.threadPolicy = threadPolicy;
  }
}
