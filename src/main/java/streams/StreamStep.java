/*
 * Compose step that ignores its input and returns an already completed future of null, so the
 * chain moves on without waiting.
 */
package streams;

import camerainternal.*;
import java.util.concurrent.*;
import java.util.function.*;

/** Kind 2: a SurfaceView's frame is ready with the capture. */
public final class StreamStep implements Function<Object, CompletionStage> {

  public StreamStep(PreviewStreamMonitor monitor, int kind) {}

  @Override
  public CompletionStage apply(Object value) {
    return CompletableFuture.completedFuture(null);
  }
}
