/*
 * Concurrent storage for a camera's capture callbacks and, keyed by callback, the executor each
 * one was registered with.
 */
package camerainternal;

import java.util.*;
import java.util.concurrent.*;

/** A camera's capture callbacks. */
public final class CallbackRegistry {

  public final Set callbacks = ConcurrentHashMap.newKeySet();

  public final Map callbackExecutors = new ConcurrentHashMap<>();
}
