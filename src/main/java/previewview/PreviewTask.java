/*
 * Acts both as a resolver and as a capture callback. As a resolver it stores the ResultCompleter
 * it is given, and with kind 0 it also records itself in the shared list and registers as a
 * capture callback on a direct executor. As a callback it completes that future on a completed
 * capture and then unregisters itself. Failures are ignored, so the future stays pending until a
 * capture completes or complete is called directly.
 */
package previewview;

import camerabase.*;
import camerainternal.*;
import capture.*;
import completion.*;
import hosts.*;
import java.util.*;
import java.util.function.*;
import usecase.*;

/** Waits for a capture. */
public final class PreviewTask implements Consumer<ResultCompleter>, CaptureCallback {

  final CameraInfoSource cameraInfo;

  final List callbacks;

  final int kind;

  ResultCompleter completer;

  public PreviewTask(PreviewStreamMonitor monitor, CameraInfoSource cameraInfo, List callbacks, int kind) {
    this.cameraInfo = cameraInfo;
    this.callbacks = callbacks;
    this.kind = kind;
  }

  @Override
  public void accept(ResultCompleter completer) {
    this.completer = completer;
    // Any other kind only keeps the completer and leaves completion to an explicit complete call;
    // the test builds one with kind 1 for a TextureView preview.
    if (kind == 0) {
      callbacks.add(this);
      cameraInfo.addCaptureCallback(FutureHelpers.directExecutor(), this);
    }
  }

  @Override
  public void onCompleted(ViewHost result) {
    complete();
    // If further completions arrive before removal takes effect, the extra complete calls do no
    // harm, because CompletableFuture ignores repeat completion.
    cameraInfo.removeCaptureCallback(this);
  }

  @Override
  public void onFailed(LiveDataHolder failure) {}

  /**
   * Throws NullPointerException if called before accept has supplied a completer.
   */
  public void complete() {
    completer.complete(null);
  }
}
