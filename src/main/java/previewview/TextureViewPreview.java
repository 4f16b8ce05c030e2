/*
 * Per-preview state for a TextureView: the surface request being served, the future awaited before
 * the surface is released, and the task to complete once a request is handled.
 */
package previewview;

import java.util.concurrent.*;
import usecase.*;

/** A TextureView preview. */
public final class TextureViewPreview {

  public PreviewSurfaceRequest surfaceRequest;

  public Future surfaceReleaseFuture;

  public PreviewTask pendingTask;
}
