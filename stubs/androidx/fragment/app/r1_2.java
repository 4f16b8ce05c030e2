// Stand-in: androidx fragment's operation (R8-renamed, not served).
package androidx.fragment.app;

import java.util.*;
import java.util.concurrent.*;

public class r1_2 {

  public final Set<g_2> runningEffects = ConcurrentHashMap.newKeySet();
}
