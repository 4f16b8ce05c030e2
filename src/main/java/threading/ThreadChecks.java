/*
 * Guards code that must run on the main thread. It compares the calling thread's Looper with the
 * main Looper and throws IllegalStateException on any other thread, including one with no Looper.
 */
package threading;

import android.os.*;

/** Thread checks. */
public final class ThreadChecks {

  public static void checkMainThread() {
    if (Looper.myLooper() != Looper.getMainLooper()) {
      throw new IllegalStateException("Not in application's main thread");
    }
  }
}
