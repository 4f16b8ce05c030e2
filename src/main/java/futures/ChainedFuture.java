/*
 * CompletableFuture whose derived stages are also ChainedFuture instances, so results of
 * thenComposeAsync and similar calls can be cast back.
 */
package futures;

import java.util.concurrent.*;

/** A future of chained stages. */
public class ChainedFuture<V> extends CompletableFuture<V> {

  @Override
  public <U> CompletableFuture<U> newIncompleteFuture() {
    return new ChainedFuture<>();
  }
}
