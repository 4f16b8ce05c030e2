/*
 * Lifecycle states of a camera, listed from PENDING_OPEN through RELEASED.
 */
package camerabase;

/** States of a camera. */
public enum CameraStatus {
  PENDING_OPEN, OPENING, OPEN, CONFIGURED, CLOSING, CLOSED, RELEASING, RELEASED
}
