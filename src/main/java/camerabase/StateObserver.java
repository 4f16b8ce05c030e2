/*
 * Links camera state updates to a preview stream monitor. The active flag starts true, and the
 * test shows that once it is cleared, later updates leave the stream state untouched.
 */
package camerabase;

import camerainternal.*;
import java.util.concurrent.atomic.*;

/** Observes camera states. */
public final class StateObserver {

  public final AtomicBoolean active = new AtomicBoolean(true);

  public final PreviewStreamMonitor streamMonitor;

  public StateObserver(PreviewStreamMonitor streamMonitor) {
    this.streamMonitor = streamMonitor;
  }
}
