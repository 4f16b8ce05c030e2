/*
 * Completion callback for a stream-monitoring chain. It always clears the monitor's pending
 * future. On failure it also unregisters every capture callback the chain recorded in the shared
 * list and then empties that list, so the list no longer holds removed callbacks.
 */
package app.tasks;

import camerabase.*;
import camerainternal.*;
import java.util.*;
import java.util.function.*;

/** Ends a stream-monitoring chain. */
final class StreamCallback implements BiConsumer<Object, Throwable> {

  final PreviewStreamMonitor monitor;

  final List callbacks;

  final CameraInfoSource cameraInfo;

  StreamCallback(PreviewStreamMonitor monitor, List callbacks, CameraInfoSource cameraInfo, int kind) {
    this.monitor = monitor;
    this.callbacks = callbacks;
    this.cameraInfo = cameraInfo;
  }

  @Override
  public void accept(Object value, Throwable error) {
    monitor.pendingFuture = null;
    if (error != null) {
      for (Object callback : callbacks) {
        cameraInfo.removeCaptureCallback((CaptureCallback) callback);
      }
      callbacks.clear();
    }
  }
}
