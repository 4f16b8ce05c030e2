/*
 * Matches surface requests to a SurfaceView's surface. It keeps the current request, the request's
 * target size and the size the holder last reported. It completes the request with the holder's
 * surface only once a surface exists and the two sizes are equal. Each surfaceChanged retries
 * completion, and the provided flag stops a request from being completed or cancelled twice.
 */
package previewview;

import android.util.*;
import android.view.*;
import java.util.*;
import usecase.*;

/** Provides a SurfaceView's surface. */
public final class SurfaceRequestCallback implements SurfaceHolder.Callback {

  public final SurfaceViewPreview owner;

  public PreviewSurfaceRequest surfaceRequest;

  public Size targetSize;

  public Size currentSize;

  public boolean surfaceProvided;

  public SurfaceRequestCallback(SurfaceViewPreview owner) {
    this.owner = owner;
  }

  public void cancelPreviousRequest() {
    // Only a request that never received a surface is cancelled; cancel(false) does not interrupt
    // anything.
    if (surfaceRequest != null && !surfaceProvided) {
      surfaceRequest.cancel(false);
    }
  }

  public boolean tryToComplete() {
    Surface surface = owner.surfaceView.getHolder().getSurface();
    // Example: if the holder reported 4x3, a 4x3 request completes at once, while a 2x2 request
    // waits until surfaceChanged reports 2x2. Objects.equals also treats two null sizes as a
    // match.
    if (surfaceProvided || surfaceRequest == null || surface == null || !Objects.equals(currentSize, targetSize)) {
      return false;
    }
    surfaceRequest.complete(surface);
    // Sets the flag and returns true in one step.
    return surfaceProvided = true;
  }

  @Override
  public void surfaceCreated(SurfaceHolder holder) {}

  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    currentSize = new Size(width, height);
    tryToComplete();
  }

  @Override
  public void surfaceDestroyed(SurfaceHolder holder) {}
}
