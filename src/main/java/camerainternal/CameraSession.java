/*
 * Tracks a camera's attached use cases in an insertion-ordered map. updateCaptureSession rebuilds
 * sessionSurfaces from each active use case's session config surface, so a use case detached
 * before a rebuild drops out of the list.
 */
package camerainternal;

import android.util.*;
import camerabase.*;
import java.util.*;
import usecase.*;

/** A camera's capture session. */
public final class CameraSession {

  public final String cameraId;

  public final AttachState attachState = new AttachState();

  /**
   * Replaced with a fresh list on each rebuild instead of being edited in place.
   */
  public List<TrackedSurface> sessionSurfaces = new ArrayList<>();

  public CameraSession(String cameraId) {
    this.cameraId = cameraId;
  }

  public void debugLog(String message, Throwable throwable) {
    Log.d("CameraSession", "{" + cameraId + "} " + message, throwable);
  }

  public void updateCaptureSession() {
    List<TrackedSurface> surfaces = new ArrayList<>();
    // LinkedHashMap keeps attach order, so with "a" put before "p" the list is [analysis surface,
    // preview surface]. Every active use case must already have a sessionConfig, or this throws
    // NullPointerException.
    for (BaseUseCase useCase : attachState.active.values()) {
      surfaces.add(useCase.sessionConfig.surface);
    }
    sessionSurfaces = surfaces;
  }

  /** Active use cases by id. */
  public static final class AttachState {

    public final Map<String, BaseUseCase> active = new LinkedHashMap<>();

    /**
     * Only removes the entry; sessionSurfaces stays as it is until updateCaptureSession runs
     * again.
     */
    public void setInactive(String id) {
      active.remove(id);
    }
  }
}
