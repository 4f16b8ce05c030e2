/*
 * Predicate over a camera2 TotalCaptureResult. Returning true means the check is satisfied.
 */
package camerainternal;

import android.hardware.camera2.*;

/** A check of capture results. */
public interface CaptureResultCheck {

  boolean matches(TotalCaptureResult result);
}
