/*
 * Holds one ThreadResult, created with the holder, that a task completes with a callable's value
 * or failure.
 */
package taskholders;

import threads.*;

/** Holds a result task. */
public final class ResultTaskHolder {

  public final ThreadResult task = new ThreadResult();
}
