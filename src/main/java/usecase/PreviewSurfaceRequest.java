/*
 * Future to be completed with the Surface for a preview at the requested resolution, or cancelled
 * if it will not be served.
 */
package usecase;

import android.util.*;
import android.view.*;
import java.util.concurrent.*;

/** A preview surface request. */
public final class PreviewSurfaceRequest extends CompletableFuture<Surface> {

  public final Size resolution;

  public PreviewSurfaceRequest(Size resolution) {
    this.resolution = resolution;
  }
}
