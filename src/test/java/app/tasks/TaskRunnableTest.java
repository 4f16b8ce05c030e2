/*
 * Robolectric tests that pin down TaskRunnable's behavior for each kind. Each test builds camera,
 * preview, future and provider objects, runs one task at a time through run() and checks the state
 * it leaves behind. Work on the main looper is driven by idling the shadow looper, so the order of
 * events is fixed. The shared controls instance connects callback registration across the
 * stream-state test.
 */
package app.tasks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.graphics.*;
import android.os.*;
import android.util.Size;
import android.view.*;
import android.webkit.WebView;
import camerabase.*;
import camerainternal.*;
import completion.ResultCompleter;
import components.*;
import inject.ValueProvider;
import java.io.File;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.Callable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import previewview.*;
import taskholders.ResultTaskHolder;
import usecase.*;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableTest {

  Context context = RuntimeEnvironment.getApplication();

  Size size = new Size(4, 3);

  CameraControls controls = new CameraControls();

  /**
   * Live view of the registry's callback set, so assertions see registrations made during a test.
   */
  Set callbacks = controls.callbackRegistry.callbacks;

  @Test
  public void serialExecutorKeepsOrderPastAFailure() {
    // Backing executor that only queues the runnables it receives, so the test can run each one by
    // hand and see exactly when the next is released.
    var backing = new ArrayDeque<Runnable>();
    var ran = new ArrayList();
    var executor = new SerialExecutor(backing::add);
    // The first task divides by zero. Its wrapper must still release the second task, or the next
    // poll would return null.
    executor.execute(() -> ran.add(1 / 0));
    executor.execute(() -> ran.add(2));
    executor.execute(() -> ran.add(3));
    assertThrows(ArithmeticException.class, backing.poll()::run);
    backing.poll().run();
    backing.poll().run();
    // Only tasks 2 and 3 record results, and they must appear in submission order.
    assertEquals(List.of(2, 3), ran);
  }

  @Test
  public void resultsAndSurfaceTermination() {
    var completer = new ResultCompleter();
    // Kind 2 registers a result check on the controls; it is expected to be satisfied only by a
    // sequence id at or above the session token.
    new TaskRunnable(2, controls, completer).run();
    Set checks = controls.resultListener.pendingChecks;
    // Sequence 0 must leave the completer pending with the check still registered; sequence 1 must
    // complete it and remove the check.
    for (int sequenceId = 0; sequenceId < 2; sequenceId++) {
      assertFalse(completer.isDone() || checks.isEmpty());
      new TaskRunnable(5, controls.resultListener, TotalCaptureResultBuilder.newBuilder().setSequenceId(sequenceId).build()).run();
    }
    assertTrue(completer.isDone() && checks.isEmpty());
    var surface = new TrackedSurface(size);
    // Read after construction so the expected drop is exactly one, whatever surfaces other tests
    // created.
    int active = TrackedSurface.activeCount.get();
    surface.close();
    // Kind 9 handles a closed surface whose termination future completed normally, and must lower
    // the active count.
    new TaskRunnable(9, surface, "").run();
    assertEquals(active - 1, TrackedSurface.activeCount.get());
    // obtrudeException forces the completed future into a failed state. The next kind 9 run must
    // then throw IllegalArgumentException quoting the closed flag and use count.
    surface.terminationFuture.obtrudeException(new Exception());
    var e = assertThrows(IllegalArgumentException.class, new TaskRunnable(9, surface, "")::run);
    assertTrue(e.getMessage().contains("[closed: true, use_count: 0]"));
  }

  @Test
  public void useCasesRebuildOnTheirCamera() {
    var camera = new CameraSession("0");
    var analysis = new AnalysisUseCase();
    var preview = new PreviewUseCase();
    var capture = new CaptureUseCase();
    // All three use cases share camera 0. Only analysis and preview are attached, in that order,
    // which fixes the order of sessionSurfaces.
    capture.camera = preview.camera = analysis.camera = camera;
    camera.attachState.active.put("a", analysis);
    camera.attachState.active.put("p", preview);
    var config = preview.sessionConfig = preview.createPipeline("0", null, null).build();
    // A listener naming camera 1 must still close the old surface and clear the pending frame, but
    // it may rebuild only when the id matches the use case's camera 0.
    for (String cameraId : List.of("1", "0")) {
      var old = analysis.deferrableSurface = new TrackedSurface(null);
      analysis.imageProcessor.pendingFrame = old;
      new TaskRunnable(7, new SessionErrorListener(0, size, cameraId, null, analysis), null).run();
      assertTrue(old.closed && analysis.imageProcessor.pendingFrame == null);
      assertEquals("0".equals(cameraId), analysis.sessionConfig != null);
    }
    // Rebuilding for camera 0 refreshed the session surfaces in attach order, and the new analysis
    // surface keeps the listener's resolution.
    assertEquals(List.of(analysis.sessionConfig.surface, config.surface), camera.sessionSurfaces);
    assertSame(size, analysis.sessionConfig.surface.size);
    // Kind 6 detaches analysis by id, after which the session keeps only the preview surface.
    new TaskRunnable(6, camera, "a").run();
    assertEquals(List.of(config.surface), camera.sessionSurfaces);
    // For a preview listener, kind 7 installs a new config but must leave the old surface open.
    new TaskRunnable(7, new SessionErrorListener(2, size, "0", null, preview), null).run();
    assertFalse(config.surface.closed || config == preview.sessionConfig);
    // For capture, the old builder's surface must be closed, and the new builder and config must
    // share one surface.
    var old = capture.sessionBuilder = capture.createPipeline("0", null, null);
    new TaskRunnable(7, new SessionErrorListener(1, size, "0", null, capture), null).run();
    assertTrue(old.surface.closed && capture.sessionBuilder.surface == capture.sessionConfig.surface);
  }

  @Test
  public void streamStateFollowsCameraState() {
    // The monitor starts out STREAMING, so the later assertions show which updates reset it.
    var monitor = new PreviewStreamMonitor(new CameraInfoSource(controls));
    var observer = new StateObserver(monitor);
    var open = new StateUpdate(CameraStatus.OPEN);
    var closed = new StateUpdate(CameraStatus.CLOSED);
    monitor.streamState = StreamState.STREAMING;
    // After two OPEN updates and a kind 4 task on the first registered callback, the stream must
    // be IDLE, with a monitoring future pending and exactly one callback registered.
    new TaskRunnable(11, observer, open).run();
    new TaskRunnable(11, observer, open).run();
    Object first = callbacks.iterator().next();
    new TaskRunnable(4, first, null).run();
    assertTrue(monitor.streamState == StreamState.IDLE && monitor.pendingFuture != null && callbacks.size() == 1);
    // A CLOSED update followed by kind 3 on that callback must stop monitoring, clear the future
    // and unregister every callback.
    new TaskRunnable(11, observer, closed).run();
    new TaskRunnable(3, first, null).run();
    assertTrue(!monitor.monitoring && monitor.pendingFuture == null && callbacks.isEmpty() && monitor.streamState == StreamState.IDLE);
    // A fresh OPEN starts a new chain, and kind 3 on its callback must also drop the executor
    // entries, not just the callbacks.
    new TaskRunnable(11, observer, open).run();
    new TaskRunnable(3, callbacks.iterator().next(), null).run();
    assertTrue(monitor.pendingFuture == null && controls.callbackRegistry.callbackExecutors.isEmpty());
    // An inactive observer must ignore a CLOSED update, so the stream is still STREAMING
    // afterwards instead of being reset.
    observer.active.set(false);
    new TaskRunnable(11, observer, closed).run();
    assertEquals(StreamState.STREAMING, monitor.streamState);
  }

  @Test
  public void previewSurfaces() throws Exception {
    var view = new androidx.camera.view.PreviewView(context);
    var request = new PreviewSurfaceRequest(size);
    // Kind 12 posts to the main looper; idling the looper must hand the request to the view's
    // SurfaceView callback.
    new TaskRunnable(12, new hosts.ViewHost(view), request).run();
    shadowOf(Looper.getMainLooper()).idle();
    assertSame(request, view.J.surfaceCallback.surfaceRequest);
    var released = new ArrayList();
    Surface[] surface = new Surface[1];
    // The texture's release records whether the surface was still valid at that moment, which
    // reveals the order in which the two are released.
    var texture = new SurfaceTexture(0) {
      @Override
      public void release() {
        released.add(surface[0].isValid());
      }
    };
    surface[0] = new Surface(texture);
    var holder = new ShadowSurfaceView.FakeSurfaceHolder() {
      @Override
      public Surface getSurface() {
        return surface[0];
      }
    };
    // A SurfaceView whose holder is the fake above, so the test supplies both the surface and the
    // surface events.
    var preview = new SurfaceViewPreview(new SurfaceView(context) {
      @Override
      public SurfaceHolder getHolder() {
        return holder;
      }
    });
    // The holder reports 4x3, which matches request's size but not that of the 2x2 requests.
    holder.emitSurfaceChanged(0, 4, 3);
    var waiting = new PreviewSurfaceRequest(new Size(2, 2));
    var later = new PreviewSurfaceRequest(new Size(2, 2));
    // Three requests in turn: the 2x2 waiting one is cancelled when it is replaced, the 4x3 one
    // completes at once, and the later 2x2 one waits for a size change.
    new TaskRunnable(13, preview, waiting).run();
    new TaskRunnable(13, preview, request).run();
    new TaskRunnable(13, preview, later).run();
    assertTrue(waiting.isCancelled() && request.get() == surface[0] && !later.isDone());
    // Reporting 2x2 lets the pending request complete with the same surface.
    holder.emitSurfaceChanged(0, 2, 2);
    assertSame(surface[0], later.get());
    // Kind 8 must release the surface before the texture, so the texture's release sees an invalid
    // surface.
    new TaskRunnable(8, surface[0], texture).run();
    assertEquals(List.of(false), released);
    var textureView = new TextureViewPreview();
    // For a TextureView, kind 14 completes the pending task for any request, but clears the
    // release future only when the request passed in is the current one.
    for (var cancelled : List.of(waiting, request)) {
      textureView.surfaceReleaseFuture = textureView.surfaceRequest = request;
      textureView.pendingTask = new PreviewTask(null, null, null, 1);
      var pending = FutureHelpers.futureFromResolver(textureView.pendingTask);
      new TaskRunnable(14, textureView, cancelled).run();
      assertTrue(pending.isDone() && (cancelled == request) == (textureView.surfaceReleaseFuture == null));
    }
    assertNull(textureView.surfaceRequest);
  }

  @Test
  public void appCallbacks() throws Exception {
    // Live data with one observer; kind 10 must remove that observer.
    var liveData = new androidx.lifecycle.b0_2();
    var observer = new StateObserver(null);
    liveData.observers.add(observer);
    new TaskRunnable(10, new capture.LiveDataHolder(liveData), observer).run();
    assertTrue(liveData.observers.isEmpty());
    var fontCallback = new androidx.activity.result.j_2();
    // Kind 15 must store the given typeface on the callback object.
    new TaskRunnable(15, fontCallback, Typeface.DEFAULT_BOLD).run();
    assertSame(Typeface.DEFAULT_BOLD, fontCallback.typeface);
    var splash = new View(context);
    new android.widget.FrameLayout(context).addView(splash);
    // Kind 16 must detach the splash view from its parent layout.
    new TaskRunnable(16, new splash.SplashViewProvider(splash), new com.capacitorjs.plugins.splashscreen.d_2()).run();
    assertNull(splash.getParent());
    var operation = new androidx.fragment.app.r1_2();
    // Kind 17 must leave the operation with no running effects.
    new TaskRunnable(17, new androidx.fragment.app.h_2(operation), operation).run();
    assertTrue(operation.runningEffects.isEmpty());
    // Kind 19 must rethrow the violation it carries.
    assertThrows(strictmode.FragmentViolation.class, new TaskRunnable(19, "", new strictmode.FragmentViolation(""))::run);
    var printer = new com.bcyesil.capacitor.printer.PrinterPlugin();
    var call = new com.getcapacitor.PluginCall();
    call.data.put("content", "receipt");
    // Kind 21 must print the call's content and resolve the call.
    new TaskRunnable(21, printer, call).run();
    assertTrue("receipt".equals(printer.printed) && call.resolved);
    var webView = new WebView(context);
    var queue = new org.apache.cordova.NativeToJsMessageQueue();
    var bridge = new com.getcapacitor.cordova.MockCordovaWebViewImpl.CapacitorEvalBridgeMode(webView);
    // Kind 22 must evaluate nothing while the queue is empty, then evaluate exactly the queued
    // script once one is pending.
    new TaskRunnable(22, bridge, queue).run();
    assertNull(shadowOf(webView).getLastEvaluatedJavascript());
    queue.pending.add("a();");
    new TaskRunnable(22, bridge, queue).run();
    assertEquals("a();", shadowOf(webView).getLastEvaluatedJavascript());
    var intent = new Intent();
    // Kind 99 must pass the intent on, and the receiver records it in handled.
    new TaskRunnable(99, new com.google.firebase.messaging.l_2(), intent).run();
    assertTrue(com.google.firebase.messaging.l_2.handled.contains(intent));
    var service = Robolectric.setupService(com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService.class);
    assertTrue(service.onStartJob(null));
    var marker = new File(context.getFilesDir(), "profile-written");
    // Kind 20 must not write the profile marker by 4999 ms, by which time the job service started
    // above must have finished without asking for a reschedule. After 1001 ms more, the marker
    // must exist.
    new TaskRunnable(20, null, context).run();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4999));
    assertTrue(shadowOf(service).getIsJobFinished() && !shadowOf(service).getIsRescheduleNeeded());
    assertFalse(marker.exists());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1001));
    assertTrue(marker.exists());
  }

  @Test
  public void providersAndTasks() {
    var optional = new OptionalValueProvider();
    ValueProvider delegate = () -> "value";
    // The first kind 24 run sets the delegate and clears the handler; a second run on the same
    // holder must throw IllegalStateException.
    new TaskRunnable(24, optional, delegate).run();
    assertTrue(optional.delegate == delegate && optional.handler == null);
    assertThrows(IllegalStateException.class, new TaskRunnable(24, optional, delegate)::run);
    var set = new ProviderSet();
    // While values is null, kind 25 stores the provider itself; once a values set exists, it adds
    // the provider's value instead.
    new TaskRunnable(25, set, delegate).run();
    assertEquals(Set.of(delegate), set.providers);
    set.values = new HashSet();
    new TaskRunnable(25, set, delegate).run();
    assertEquals(Set.of("value"), set.values);
    var policy = new StrictMode.ThreadPolicy.Builder().detectDiskReads().build();
    // Kind 27 must apply the priority and the policy to the current thread. The policy is set back
    // to LAX afterwards so that later tests are not affected.
    new TaskRunnable(27, new threads.ThreadSettings(10, policy), (Runnable) () -> {}).run();
    assertEquals(10, android.os.Process.getThreadPriority(0));
    assertEquals(policy.toString(), StrictMode.getThreadPolicy().toString());
    StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX);
    var holder = new ResultTaskHolder();
    var failing = new ResultTaskHolder();
    // Kind 28 must complete the holder's future with the callable's result, or complete it
    // exceptionally when the callable throws.
    new TaskRunnable(28, (Callable) () -> "done", holder).run();
    new TaskRunnable(28, (Callable) () -> { throw new Exception(); }, failing).run();
    assertTrue("done".equals(holder.task.getNow(null)) && failing.task.isCompletedExceptionally());
  }
}
