package threads;

import completion.*;
import java.util.concurrent.*;

/** A thread's result. */
public final class ThreadResult extends CompletableFuture<Object> implements CompletableResult {

  @Override
  public void fail(Exception e) {
    completeExceptionally(e);
  }
}
