// Stand-in: androidx camera-view's PreviewView (R8-renamed, not served): a SurfaceView and its preview.
package androidx.camera.view;

import android.content.*;
import android.view.*;
import android.widget.*;
import previewview.*;

/**
 * Real PreviewView chooses SurfaceView or TextureView when a preview starts, while this stub
 * always adds a SurfaceView here.
 */
public class PreviewView extends FrameLayout {

  public final SurfaceViewPreview J;

  public PreviewView(Context context) {
    super(context);
    SurfaceView surfaceView = new SurfaceView(context);
    addView(surfaceView);
    J = new SurfaceViewPreview(surfaceView);
  }
}
