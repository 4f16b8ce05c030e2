/*
 * Binds a use case to the one TrackedSurface its session uses. The constructor is package-private,
 * so configs come from Builder.build, and each build creates a new config that shares the
 * builder's surface.
 */
package usecase;

import camerabase.*;

/** A use case's session surface. */
public final class SessionConfig {

  public final TrackedSurface surface;

  SessionConfig(TrackedSurface surface) {
    this.surface = surface;
  }

  /** Builds a config. */
  public static final class Builder {

    public final TrackedSurface surface;

    public Builder(TrackedSurface surface) {
      this.surface = surface;
    }

    public SessionConfig build() {
      return new SessionConfig(surface);
    }
  }
}
