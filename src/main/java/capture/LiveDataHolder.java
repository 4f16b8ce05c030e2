/*
 * Immutable wrapper around a live data object, typed as Object.
 */
package capture;

/** Holds a live data object. */
public final class LiveDataHolder {

  public final Object liveData;

  public LiveDataHolder(Object liveData) {
    this.liveData = liveData;
  }
}
