/*
 * Bridges resolver-style code to futures. futureFromResolver creates a ResultCompleter, hands it
 * to the resolver synchronously and returns it, so the future may already be done on return.
 * directExecutor returns a new executor on each call.
 */
package usecase;

import completion.*;
import executors.*;
import java.util.function.*;

/** Future helpers. */
public final class FutureHelpers {

  public static ResultCompleter futureFromResolver(Consumer<ResultCompleter> resolver) {
    ResultCompleter completer = new ResultCompleter();
    resolver.accept(completer);
    return completer;
  }

  public static DirectExecutor directExecutor() {
    return new DirectExecutor();
  }
}
