// Stand-in: Capacitor's Cordova eval bridge (R8-renamed; source only).
package com.getcapacitor.cordova;

import android.webkit.*;
import org.apache.cordova.*;

public class MockCordovaWebViewImpl {

  public static class CapacitorEvalBridgeMode {

    final WebView webView;

    public CapacitorEvalBridgeMode(WebView webView) {
      this.webView = webView;
    }

    public static void a(CapacitorEvalBridgeMode mode, NativeToJsMessageQueue queue) {
      String js = queue.popAndEncodeAsJs();
      if (js != null) {
        // Cordova-style bridge modes run this on the UI thread, but this stub evaluates on the
        // calling thread.
        mode.webView.evaluateJavascript(js, null);
      }
    }
  }
}
