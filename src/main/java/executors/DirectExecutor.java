/*
 * Executor that runs each task at once on the calling thread, so any exception reaches the caller.
 */
package executors;

import java.util.concurrent.*;

/** Runs tasks at once. */
public final class DirectExecutor implements Executor {

  @Override
  public void execute(Runnable runnable) {
    runnable.run();
  }
}
