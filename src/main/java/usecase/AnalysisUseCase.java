/*
 * Image-analysis use case. createPipeline allocates a TrackedSurface at the given resolution,
 * keeps it as the deferrable surface and returns a builder around it. ImageProcessor holds the
 * pending frame, which clear drops.
 */
package usecase;

import android.util.*;
import camerabase.*;

/** Image analysis. */
public final class AnalysisUseCase extends BaseUseCase {

  public TrackedSurface deferrableSurface;

  public final ImageProcessor imageProcessor = new ImageProcessor();

  public SessionConfig.Builder createPipeline(String cameraId, AnalysisConfig config, Size resolution) {
    // The caller must close the previous surface itself; in the test, session error handling
    // closes it before rebuilding.
    deferrableSurface = new TrackedSurface(resolution);
    return new SessionConfig.Builder(deferrableSurface);
  }

  /** Holds a frame. */
  public static final class ImageProcessor {

    public Object pendingFrame;

    public void clear() {
      pendingFrame = null;
    }
  }
}
