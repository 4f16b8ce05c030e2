// Stand-in: androidx lifecycle's LiveData (R8-renamed, not served).
package androidx.lifecycle;

import java.util.*;
import java.util.concurrent.*;

public class b0_2 {

  public final Set<Object> observers = ConcurrentHashMap.newKeySet();

  public void h(Object observer) {
    observers.remove(observer);
  }
}
