/*
 * Wraps a splash View in a nested SplashViewImpl that just returns it. The test expects a kind 16
 * task to detach this view from its parent.
 */
package splash;

import android.view.*;

/** Gives the splash view. */
public final class SplashViewProvider {

  public final SplashViewImpl splashImpl;

  public SplashViewProvider(View view) {
    splashImpl = new SplashViewImpl(view);
  }

  /** Holds the splash view. */
  public static final class SplashViewImpl {

    final View view;

    SplashViewImpl(View view) {
      this.view = view;
    }

    public View getSplashView() {
      return view;
    }
  }
}
