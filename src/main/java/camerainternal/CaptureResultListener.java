/*
 * Concurrent set of result checks still waiting for a matching capture result. The test expects a
 * check to leave the set once it matches.
 */
package camerainternal;

import java.util.*;
import java.util.concurrent.*;

/** Checks waiting for results. */
public final class CaptureResultListener {

  public final Set<CaptureResultCheck> pendingChecks = ConcurrentHashMap.newKeySet();
}
