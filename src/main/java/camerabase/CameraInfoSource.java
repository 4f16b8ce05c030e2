/*
 * Registers capture callbacks on a camera's controls and removes them again. Adding puts the
 * callback in the registry's set and maps it to the executor it should run on. Removal is
 * delegated to a kind 1 task over the same controls.
 */
package camerabase;

import app.tasks.*;
import camerainternal.*;
import java.util.concurrent.*;

/** The camera's info. */
public final class CameraInfoSource {

  final CameraControls controls;

  public CameraInfoSource(CameraControls controls) {
    this.controls = controls;
  }

  public void addCaptureCallback(Executor executor, CaptureCallback callback) {
    controls.callbackRegistry.callbacks.add(callback);
    controls.callbackRegistry.callbackExecutors.put(callback, executor);
  }

  public void removeCaptureCallback(CaptureCallback callback) {
    new TaskRunnable(1, controls, callback).run();
  }
}
