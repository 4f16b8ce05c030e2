/*
 * Static helpers that join CompletableFutures. propagate copies one future's result or failure
 * into another and, if asked, cancels the source when the target is cancelled. transformAsync and
 * addCallback are thin wrappers over thenComposeAsync and whenCompleteAsync on a given executor.
 */
package futures;

import java.util.concurrent.*;
import java.util.function.*;

/** Joins futures. */
public final class FutureUtils {

  public static void propagate(boolean cancelBack, CompletableFuture<?> from, CompletableFuture to, Executor executor) {
    // When from is a dependent stage that failed, the error seen here may be a CompletionException
    // wrapping the original cause.
    from.whenCompleteAsync((value, error) -> {
      if (error == null) {
        to.complete(value);
      } else {
        to.completeExceptionally(error);
      }
    }, executor);
    // Cancelling to completes it exceptionally, which fires this callback. An ordinary failure of
    // to does not reach from, because isCancelled is false in that case.
    if (cancelBack) {
      to.whenCompleteAsync((value, error) -> {
        if (to.isCancelled()) {
          from.cancel(false);
        }
      }, executor);
    }
  }

  public static ChainedFuture transformAsync(ChainedFuture future, Function function, Executor executor) {
    // The cast holds because ChainedFuture.newIncompleteFuture returns a ChainedFuture.
    return (ChainedFuture) future.thenComposeAsync(function, executor);
  }

  public static void addCallback(CompletableFuture future, BiConsumer callback, Executor executor) {
    future.whenCompleteAsync(callback, executor);
  }
}
