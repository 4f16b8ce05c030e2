// Stand-in: an androidx font callback (R8-renamed, not served).
package androidx.activity.result;

import android.graphics.*;

public class j_2 {

  public Typeface typeface;

  public void c(Typeface typeface) {
    this.typeface = typeface;
  }
}
