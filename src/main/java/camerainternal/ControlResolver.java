/*
 * Resolver that completes a ResultCompleter once a capture result from a new enough sequence
 * arrives. It registers a check with the controls' result listener that compares each result's
 * sequence id with the token.
 */
package camerainternal;

import completion.*;
import java.util.function.*;

/** Waits for a result of a session. */
public final class ControlResolver implements Consumer<ResultCompleter> {

  final CameraControls controls;

  final long token;

  public ControlResolver(CameraControls controls, long token, int kind) {
    this.controls = controls;
    this.token = token;
  }

  @Override
  public void accept(ResultCompleter completer) {
    controls.resultListener.pendingChecks.add(result -> {
      // With token 1, a result with sequence 0 returns false and keeps waiting, while sequence 1
      // completes the future and returns true.
      if (result.getSequenceId() < token) {
        return false;
      }
      completer.complete(null);
      return true;
    });
  }
}
