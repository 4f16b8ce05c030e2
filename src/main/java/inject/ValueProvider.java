/*
 * Supplier-style source of a value; implementations such as NOT_PROVIDED may return null.
 */
package inject;

/** Provides a value. */
public interface ValueProvider {

  Object get();
}
