/*
 * Wraps Handler.createAsync, available from API 28, which returns a handler whose messages are not
 * held back by synchronization barriers.
 */
package handlers;

import android.os.*;

/** Handler calls of API 28. */
public final class HandlerCompat28 {

  public static Handler createAsync(Looper looper) {
    return Handler.createAsync(looper);
  }
}
