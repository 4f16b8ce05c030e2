/*
 * from wraps an existing future in a new FutureChain that mirrors its result or failure. The
 * outcome is copied on the completing thread through a direct executor, and cancellation is not
 * forwarded back to the source.
 */
package futures;

import executors.*;
import java.util.concurrent.*;

/** A chain's start. */
public class FutureChain<V> extends ChainedFuture<V> {

  public static <V> FutureChain<V> from(CompletableFuture<V> future) {
    FutureChain<V> chain = new FutureChain<>();
    FutureUtils.propagate(false, future, chain, new DirectExecutor());
    return chain;
  }
}
