// Stand-in: a Capacitor printer plugin (R8-renamed; source only); a printer is a device.
package com.bcyesil.capacitor.printer;

import com.getcapacitor.*;

public class PrinterPlugin {

  public String printed;

  public static void c(PrinterPlugin plugin, PluginCall call) {
    plugin.printed = call.getString("content");
    call.resolve();
  }
}
