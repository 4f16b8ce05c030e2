/*
 * Immutable holder of a view typed as Object; the test wraps a PreviewView in it.
 */
package hosts;

/** Holds a view. */
public final class ViewHost {

  public final Object view;

  public ViewHost(Object view) {
    this.view = view;
  }
}
