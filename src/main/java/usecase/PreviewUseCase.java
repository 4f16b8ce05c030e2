/*
 * Preview use case whose createPipeline wraps a new TrackedSurface at the requested resolution in
 * a session builder.
 */
package usecase;

import android.util.*;
import camerabase.*;

/** Preview. */
public final class PreviewUseCase extends BaseUseCase {

  public SessionConfig.Builder createPipeline(String cameraId, PreviewConfig config, Size resolution) {
    return new SessionConfig.Builder(new TrackedSurface(resolution));
  }
}
