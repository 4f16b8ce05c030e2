/*
 * Chain step that marks the monitor's stream as STREAMING when the previous stage completes. It
 * ignores its input and passes null to the next stage.
 */
package camerainternal;

import java.util.function.*;
import previewview.*;

/** Kind 17: the stream is STREAMING. */
public final class StreamFunction implements Function<Object, Object> {

  final PreviewStreamMonitor monitor;

  public StreamFunction(PreviewStreamMonitor monitor, int kind) {
    this.monitor = monitor;
  }

  @Override
  public Object apply(Object value) {
    monitor.updateStreamState(StreamState.STREAMING);
    return null;
  }
}
