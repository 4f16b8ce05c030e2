/*
 * Callback interface that takes a ViewHost when a capture completes and a LiveDataHolder when one
 * fails.
 */
package camerabase;

import capture.*;
import hosts.*;

/** Receives capture results. */
public interface CaptureCallback {

  void onCompleted(ViewHost result);

  void onFailed(LiveDataHolder failure);
}
