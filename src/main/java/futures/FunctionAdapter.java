/*
 * Turns a plain Function into a compose step by wrapping its result in an already completed
 * future. If the function throws, the exception escapes apply and fails the composing stage.
 */
package futures;

import java.util.concurrent.*;
import java.util.function.*;

/** A function as a step. */
public final class FunctionAdapter implements Function<Object, CompletionStage> {

  final Function function;

  public FunctionAdapter(Function function) {
    this.function = function;
  }

  @Override
  public CompletionStage apply(Object value) {
    return CompletableFuture.completedFuture(function.apply(value));
  }
}
