/*
 * Per-camera hub that holds the callback registry, the result listener and a counter handing out
 * session tokens.
 */
package camerainternal;

/** A camera's controls. */
public final class CameraControls {

  public final CallbackRegistry callbackRegistry = new CallbackRegistry();

  public final CaptureResultListener resultListener = new CaptureResultListener();

  private long sessionToken;

  /**
   * The increment is synchronized and happens before the read, so the first token is 1 and two
   * callers never receive the same value.
   */
  public synchronized long nextSessionToken() {
    return ++sessionToken;
  }
}
