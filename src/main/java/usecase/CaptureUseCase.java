/*
 * Still-capture use case. createPipeline builds a fresh surface at the given resolution.
 * clearPipeline closes the surface of the builder it holds and forgets the builder, and does
 * nothing when none is held.
 */
package usecase;

import android.util.*;
import camerabase.*;

/** Still capture. */
public final class CaptureUseCase extends BaseUseCase {

  public SessionConfig.Builder sessionBuilder;

  public void clearPipeline() {
    if (sessionBuilder != null) {
      sessionBuilder.surface.close();
      sessionBuilder = null;
    }
  }

  public SessionConfig.Builder createPipeline(String cameraId, CaptureConfig config, Size resolution) {
    return new SessionConfig.Builder(new TrackedSurface(resolution));
  }
}
