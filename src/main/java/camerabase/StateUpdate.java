/*
 * Immutable wrapper around a new camera state value, for example a CameraStatus.
 */
package camerabase;

/** A new camera state. */
public final class StateUpdate {

  public final Object state;

  public StateUpdate(Object state) {
    this.state = state;
  }
}
