/*
 * Immutable record of what a use case needs to rebuild after a session error: the kind,
 * resolution, camera id, config and the use case itself. In the test, kinds 0, 1 and 2 go with the
 * analysis, capture and preview use cases.
 */
package usecase;

import android.util.*;

/** Rebuilds after a session error. */
public final class SessionErrorListener {

  public final int kind;

  public final Size resolution;

  public final String cameraId;

  public final Object config;

  public final BaseUseCase useCase;

  public SessionErrorListener(int kind, Size resolution, String cameraId, Object config, BaseUseCase useCase) {
    this.kind = kind;
    this.resolution = resolution;
    this.cameraId = cameraId;
    this.config = config;
    this.useCase = useCase;
  }
}
