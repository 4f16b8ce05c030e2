// Stand-in: Capacitor's PluginCall (source only).
package com.getcapacitor;

import org.json.*;

public class PluginCall {

  public final JSONObject data = new JSONObject();

  public boolean resolved;

  public String getString(String name) {
    // optString turns a number into text, while Capacitor's getString gives null for a non-string
    // value.
    return data.optString(name, null);
  }

  public void resolve() {
    resolved = true;
  }
}
