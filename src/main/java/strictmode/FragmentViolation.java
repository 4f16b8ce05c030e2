/*
 * Unchecked exception carrying a violation message; the test expects a kind 19 task to rethrow it.
 */
package strictmode;

/** A strict-mode violation. */
public class FragmentViolation extends RuntimeException {

  public FragmentViolation(String message) {
    super(message);
  }
}
