/*
 * Runs tasks in submission order on top of another Executor. execute wraps each runnable in a kind
 * 0 task and queues it, then hands a wrapper to the backing executor only when none is active, so
 * later tasks wait in the deque. The test shows the wrapper releases the next queued task even
 * when its own task throws.
 */
package app.tasks;

import java.util.*;
import java.util.concurrent.*;

/** Runs tasks one at a time, in order. */
public final class SerialExecutor implements Executor {

  final ArrayDeque<Runnable> tasks = new ArrayDeque<>();

  final Executor executor;

  /**
   * scheduleNext sets this to the next queued wrapper, or to null once the queue is empty, and
   * execute checks it to decide whether to start one.
   */
  Runnable active;

  public SerialExecutor(Executor executor) {
    this.executor = executor;
  }

  @Override
  public synchronized void execute(Runnable runnable) {
    tasks.offer(new TaskRunnable(0, this, runnable));
    if (active == null) {
      scheduleNext();
    }
  }

  synchronized void scheduleNext() {
    if ((active = tasks.poll()) != null) {
      executor.execute(active);
    }
  }
}
