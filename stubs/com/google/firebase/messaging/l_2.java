// Stand-in: Firebase messaging's intent handler (R8-renamed, not served).
package com.google.firebase.messaging;

import android.content.*;
import java.util.*;
import java.util.concurrent.*;

public class l_2 {

  public static final List<Intent> handled = new CopyOnWriteArrayList<>();

  public static void a(Intent intent) {
    handled.add(intent);
  }
}
