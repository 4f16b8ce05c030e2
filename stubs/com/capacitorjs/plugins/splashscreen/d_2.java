// Stand-in: Capacitor's splash exit listener (R8-renamed; source only).
package com.capacitorjs.plugins.splashscreen;

public class d_2 {

  public SplashScreen z;
}
