package streams;

import camerainternal.*;
import java.util.concurrent.*;
import java.util.function.*;

/** Kind 2: waits for a frame. */
public final class StreamStep implements Function<Object, CompletionStage> {

  public StreamStep(PreviewStreamMonitor monitor, int kind) {}

  @Override
  public CompletionStage apply(Object value) {
    return CompletableFuture.completedFuture(null);
  }
}
