// Stand-in: Capacitor's splash screen (R8-renamed; source only).
package com.capacitorjs.plugins.splashscreen;

import android.view.*;
import splash.*;

public class SplashScreen {

  public static void c(SplashScreen splashScreen, SplashViewProvider provider) {
    View view = provider.splashImpl.getSplashView();
    ((ViewGroup) view.getParent()).removeView(view);
  }
}
