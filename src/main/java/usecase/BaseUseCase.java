/*
 * Shared base for use cases. Each one keeps the CameraSession it is bound to and its current
 * SessionConfig, and notifyReset asks that camera to rebuild its session surfaces.
 */
package usecase;

import camerainternal.*;

/** A camera use case. */
public abstract class BaseUseCase {

  public CameraSession camera;

  public SessionConfig sessionConfig;

  public CameraSession getCamera() {
    return camera;
  }

  public String getCameraId() {
    // camera must be set first, or this throws NullPointerException.
    return camera.cameraId;
  }

  public void updateSessionConfig(SessionConfig sessionConfig) {
    this.sessionConfig = sessionConfig;
  }

  public void notifyReset() {
    camera.updateCaptureSession();
  }
}
