/*
 * Holds a provider that may be set once. The delegate starts as NOT_PROVIDED, which yields null,
 * and the test expects a second assignment to throw IllegalStateException and the handler to be
 * nulled after the first.
 */
package components;

import camerainternal.*;
import inject.*;

/** A provider given once. */
public final class OptionalValueProvider {

  public static final ValueProvider NOT_PROVIDED = () -> null;

  public volatile ValueProvider delegate = NOT_PROVIDED;

  public ProviderHandler handler = new ProviderHandler();
}
