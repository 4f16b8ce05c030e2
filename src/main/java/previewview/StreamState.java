/*
 * Preview stream states the monitor switches between; StreamFunction is what sets STREAMING.
 */
package previewview;

/** Preview stream states. */
public enum StreamState {
  IDLE, STREAMING
}
