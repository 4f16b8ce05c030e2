/*
 * Future for a thread's outcome; fail records an exception as exceptional completion and is
 * ignored if the future is already done.
 */
package threads;

import java.util.concurrent.*;

/** A thread's result. */
public final class ThreadResult extends CompletableFuture<Object> {

  public void fail(Exception e) {
    completeExceptionally(e);
  }
}
