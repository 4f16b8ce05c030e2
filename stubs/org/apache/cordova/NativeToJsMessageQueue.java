// Stand-in: Cordova's native-to-JS message queue (source only).
package org.apache.cordova;

import java.util.*;

public class NativeToJsMessageQueue {

  public final List<String> pending = new ArrayList<>();

  public synchronized String popAndEncodeAsJs() {
    if (pending.isEmpty()) {
      return null;
    }
    // Real Cordova encodes each message as a JS call within a size limit, while this stub joins
    // raw strings.
    String js = String.join("\n", pending);
    pending.clear();
    return js;
  }
}
