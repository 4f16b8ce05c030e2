/*
 * Surface handle with counters shared by every instance and a termination future. Construction
 * raises both the active and the total count. close takes the lock, marks the surface closed and
 * completes the future only when useCount is zero.
 */
package camerabase;

import android.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.*;
import logging.*;

/** A counted camera surface. */
public class TrackedSurface {

  /**
   * Counts surfaces still alive across all instances. The test expects it to drop by one after a
   * closed surface's termination is handled, while totalCount only grows in the code here.
   */
  public static final AtomicInteger activeCount = new AtomicInteger();

  public static final AtomicInteger totalCount = new AtomicInteger();

  public final Object lock = new Object();

  public final Size size;

  public boolean closed;

  public int useCount;

  public final CompletableFuture<Void> terminationFuture = new CompletableFuture<>();

  public TrackedSurface(Size size) {
    this.size = size;
    activeCount.incrementAndGet();
    totalCount.incrementAndGet();
  }

  public void close() {
    synchronized (lock) {
      closed = true;
      // While useCount is above zero the future is left pending after close.
      if (useCount == 0) {
        terminationFuture.complete(null);
      }
    }
  }

  /**
   * Logs under the DeferrableSurface tag with the counts passed in, not the static counters,
   * followed by this object's toString.
   */
  public void logCounts(int active, int total, String message) {
    Logs.debug("DeferrableSurface", message + " [active: " + active + ", total: " + total + "] " + this);
  }
}
