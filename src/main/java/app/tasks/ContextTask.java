/*
 * Runnable that passes its Context to the profile installer library, which writes the app's
 * profile when the task runs.
 */
package app.tasks;

import android.content.*;
import androidx.profileinstaller.*;

/** Kind 1: writes the app's profile. */
final class ContextTask implements Runnable {

  final Context context;

  ContextTask(Context context, int kind) {
    this.context = context;
  }

  @Override
  public void run() {
    ProfileInstaller.writeProfile(context);
  }
}
