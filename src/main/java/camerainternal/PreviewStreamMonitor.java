/*
 * Shared state for preview stream monitoring: the current StreamState, whether monitoring is on,
 * and the future of the chain in flight, which completion callbacks reset to null.
 */
package camerainternal;

import camerabase.*;
import java.util.concurrent.*;
import previewview.*;

/** Watches the preview stream. */
public final class PreviewStreamMonitor {

  public final CameraInfoSource cameraInfo;

  /**
   * Declared volatile so that a state written from a callback thread is seen by other readers
   * without locking.
   */
  public volatile StreamState streamState = StreamState.IDLE;

  public boolean monitoring;

  public Future pendingFuture;

  public PreviewStreamMonitor(CameraInfoSource cameraInfo) {
    this.cameraInfo = cameraInfo;
  }

  public void updateStreamState(StreamState state) {
    streamState = state;
  }
}
