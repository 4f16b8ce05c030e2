// Stand-in: androidx profileinstaller (not served): with no ART profile, it writes a marker file.
package androidx.profileinstaller;

import android.content.*;
import java.io.*;

public class ProfileInstaller {

  public static void writeProfile(Context context) {
    try {
      new File(context.getFilesDir(), "profile-written").createNewFile();
    } catch (IOException e) {
      // Real ProfileInstaller reports write failures through result codes instead of throwing.
      throw new IllegalStateException(e);
    }
  }
}
