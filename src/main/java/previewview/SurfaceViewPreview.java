/*
 * Attaches a SurfaceRequestCallback to a SurfaceView's holder when constructed and routes surface
 * requests through it. y posts the request as a kind 13 task to the main looper instead of
 * handling it on the caller's thread.
 */
package previewview;

import android.os.*;
import android.view.*;
import app.tasks.*;
import usecase.*;

/** A SurfaceView preview. */
public final class SurfaceViewPreview {

  public final SurfaceView surfaceView;

  public final SurfaceRequestCallback surfaceCallback;

  public SurfaceViewPreview(SurfaceView surfaceView) {
    this.surfaceView = surfaceView;
    surfaceCallback = new SurfaceRequestCallback(this);
    // Registering in the constructor means surfaceChanged updates currentSize from the start,
    // before any request arrives.
    surfaceView.getHolder().addCallback(surfaceCallback);
  }

  public void y(PreviewSurfaceRequest request) {
    new Handler(Looper.getMainLooper()).post(new TaskRunnable(13, this, request));
  }
}
