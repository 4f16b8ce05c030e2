/*
 * Collects providers in a concurrent set. The test shows that once values is non-null, later
 * providers contribute their values there instead.
 */
package components;

import java.util.*;
import java.util.concurrent.*;

/** A set of providers. */
public final class ProviderSet {

  public final Set providers = ConcurrentHashMap.newKeySet();

  public volatile Set values;
}
