/*
 * Runs one of many small callback bodies, picked by an integer kind, on two captured objects. The
 * constructor only stores the values; run() casts target and argument to the types its chosen case
 * expects. If kind and objects do not match, that cast throws ClassCastException. The cases cover
 * a serial executor's hand-off, camera callback and surface bookkeeping, and restarting a preview
 * stream monitor. They also cover plugin, fragment and job-service hooks, provider registration,
 * thread setup and bridging a Callable to a result task.
 */
package app.tasks;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.util.Log;
import android.util.Size;
import android.view.Surface;

import androidx.camera.view.PreviewView;
import androidx.profileinstaller.ProfileInstallerInitializer;

import camerabase.AnalysisConfig;
import camerabase.CameraInfoSource;
import camerabase.CameraStatus;
import camerabase.CaptureCallback;
import camerabase.CaptureConfig;
import camerabase.PreviewConfig;
import camerabase.StateObserver;
import camerabase.StateUpdate;
import camerabase.TrackedSurface;

import camerainternal.CallbackRegistry;
import camerainternal.CameraControls;
import camerainternal.CameraSession;
import camerainternal.CaptureResultCheck;
import camerainternal.CaptureResultListener;
import camerainternal.ControlResolver;
import camerainternal.PreviewStreamMonitor;
import camerainternal.ProviderHandler;
import camerainternal.StreamFunction;

import capture.LiveDataHolder;

import com.bcyesil.capacitor.printer.PrinterPlugin;
import com.capacitorjs.plugins.splashscreen.SplashScreen;
import com.getcapacitor.PluginCall;
import com.getcapacitor.cordova.MockCordovaWebViewImpl;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import completion.ResultCompleter;

import components.OptionalValueProvider;
import components.ProviderSet;

import futures.ChainedFuture;
import futures.FunctionAdapter;
import futures.FutureChain;
import futures.FutureUtils;

import handlers.HandlerCompat28;

import hosts.ViewHost;

import inject.ValueProvider;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import logging.Logs;

import org.apache.cordova.NativeToJsMessageQueue;

import previewview.PreviewTask;
import previewview.StreamState;
import previewview.SurfaceRequestCallback;
import previewview.SurfaceViewPreview;
import previewview.TextureViewPreview;

import splash.SplashViewProvider;

import streams.StreamStep;

import strictmode.FragmentViolation;

import taskholders.ResultTaskHolder;

import threading.ThreadChecks;

import threads.ThreadSettings;

import usecase.AnalysisUseCase;
import usecase.BaseUseCase;
import usecase.CaptureUseCase;
import usecase.FutureHelpers;
import usecase.PreviewSurfaceRequest;
import usecase.PreviewUseCase;
import usecase.SessionErrorListener;

/**
 * Runnable that performs one of several small tasks, selected by {@code kind},
 * on the captured {@code target} and {@code argument}.
 */
public final class TaskRunnable implements Runnable {

  /**
   * Selects the branch in run(): 0 to 17, 19 to 25, 27 and 28 have their own cases, and every
   * other value, including 18 and 26, reaches the default branch.
   */
  public final int kind;

  /**
   * First operand; its required runtime type depends entirely on kind.
   */
  public final Object target;

  /**
   * Second operand, cast per kind like target; some cases pass it straight on to another call.
   */
  public final Object argument;

  /**
   * No validation happens here, so a wrong pairing of kind and objects only fails later, when
   * run() performs its casts.
   */
  public TaskRunnable(int kind, Object target, Object argument) {
    this.kind = kind;
    this.target = target;
    this.argument = argument;
  }

  /**
   * Blocks until the surface's termination future completes. On success it decrements the shared
   * active counter and logs it with the total. On any exception it logs the captured stack-trace
   * string and rethrows as an IllegalArgumentException that wraps the cause.
   */
  private final void checkSurfaceTermination() {
    TrackedSurface surface = (TrackedSurface) target;
    String stackTrace = (String) argument;
    try {
      // get() blocks the running thread; an interruption or a failed future both land in the catch
      // block.
      surface.terminationFuture.get();
      surface.logCounts(TrackedSurface.activeCount.decrementAndGet(), TrackedSurface.totalCount.get(), "Surface terminated");
      return;
    } catch (Exception e) {
      Logs.warn("DeferrableSurface", "Unexpected surface termination for " + surface + "\nStack Trace:\n" + stackTrace);
      // Holding the surface lock makes the closed flag and use count in the message come from one
      // consistent moment.
      synchronized (surface.lock) {
        throw new IllegalArgumentException(String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", surface, surface.closed, surface.useCount), e);
      }
    }
  }

  /**
   * Enforces a single provide by comparing delegate with the NOT_PROVIDED sentinel. It then swaps
   * out the stored handler and installs the new delegate in one synchronized block on the
   * provider.
   */
  private final void provideOnce() {
    OptionalValueProvider provider = (OptionalValueProvider) target;
    ValueProvider delegate = (ValueProvider) argument;
    if (provider.delegate != OptionalValueProvider.NOT_PROVIDED) {
      throw new IllegalStateException("provide() can be called only once.");
    }

    ProviderHandler handler = null;
    synchronized (provider) {
      handler = provider.handler;
      provider.handler = null;
      provider.delegate = delegate;
    }

    // getClass() on a null reference throws NullPointerException, so this step fails when no
    // handler was stored.
    handler.getClass();
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        {
          // Case 0: scheduleNext sits in finally so the executor moves on to its next task even if
          // this runnable throws.
          SerialExecutor executor = (SerialExecutor) target;
          Runnable runnable = (Runnable) argument;
          try {
            runnable.run();
          } finally {
            executor.scheduleNext();
          }
          return;
        }
      case 1:
        {
          CameraControls controls = (CameraControls) target;
          CaptureCallback callback = (CaptureCallback) argument;
          // Case 1: the callback is removed from both the callback set and its executor map, so
          // neither keeps an entry for it.
          CallbackRegistry registry = controls.callbackRegistry;
          registry.callbacks.remove(callback);
          registry.callbackExecutors.remove(callback);
          return;
        }
      case 2:
        {
          CameraControls controls = (CameraControls) target;
          ResultCompleter completer = (ResultCompleter) argument;
          // Case 2: a fresh session token is taken first and passed into the resolver, tying the
          // resulting future to this request; its outcome is propagated to the completer on the
          // direct executor.
          long token = controls.nextSessionToken();
          FutureUtils.propagate(true, FutureHelpers.futureFromResolver(new ControlResolver(controls, token, 0)), completer, FutureHelpers.directExecutor());
          return;
        }
      case 3:
        ((CaptureCallback) target).onCompleted((ViewHost) argument);
        return;
      case 4:
        ((CaptureCallback) target).onFailed((LiveDataHolder) argument);
        return;
      case 5:
        {
          CaptureResultListener listener = (CaptureResultListener) target;
          TotalCaptureResult totalCaptureResult = (TotalCaptureResult) argument;
          // Case 5: matching checks are gathered into a separate set and removed after the loop,
          // so pendingChecks is not modified while it is being iterated.
          HashSet matched = new HashSet<>();
          Set<CaptureResultCheck> pendingChecks = listener.pendingChecks;
          for (CaptureResultCheck check : pendingChecks) {
            if (check.matches(totalCaptureResult)) {
              matched.add(check);
            }
          }

          if (!matched.isEmpty()) {
            pendingChecks.removeAll(matched);
          }

          return;
        }
      case 6:
        {
          CameraSession session = (CameraSession) target;
          String useCaseId = (String) argument;
          // Case 6: the attach state is marked inactive before updateCaptureSession runs, so the
          // session update sees this use case as inactive.
          session.debugLog("Use case " + useCaseId + " INACTIVE", null);
          session.attachState.setInactive(useCaseId);
          session.updateCaptureSession();
          return;
        }
      case 7:
        {
          SessionErrorListener listener = (SessionErrorListener) target;
          // Kind 0 rebuilds an analysis use case, 1 a capture use case, and any other value a
          // preview use case.
          int listenerKind = listener.kind;
          Size resolution = listener.resolution;
          String cameraId = listener.cameraId;
          Object config = listener.config;
          BaseUseCase useCase = listener.useCase;
          // Rebuild the session of the use case only if it is still bound to the same camera
          switch (listenerKind) {
            case 0:
              {
                AnalysisUseCase analysis = (AnalysisUseCase) useCase;
                AnalysisConfig analysisConfig = (AnalysisConfig) config;
                ThreadChecks.checkMainThread();
                TrackedSurface surface = analysis.deferrableSurface;
                // The old surface is closed and dropped, and the processor cleared, before the
                // camera check, so this cleanup happens even when no rebuild follows.
                if (surface != null) {
                  surface.close();
                  analysis.deferrableSurface = null;
                }
                analysis.imageProcessor.clear();
                if (analysis.getCamera() == null || !Objects.equals(cameraId, analysis.getCameraId())) {
                  break;
                }
                analysis.updateSessionConfig(analysis.createPipeline(cameraId, analysisConfig, resolution).build());
                analysis.notifyReset();
                break;
              }
            case 1:
              {
                CaptureUseCase capture = (CaptureUseCase) useCase;
                CaptureConfig captureConfig = (CaptureConfig) config;
                capture.clearPipeline();
                if (capture.getCamera() == null || !Objects.equals(cameraId, capture.getCameraId())) {
                  break;
                }
                // The new builder is kept in sessionBuilder as well as being built into the
                // session config.
                capture.updateSessionConfig((capture.sessionBuilder = capture.createPipeline(cameraId, captureConfig, resolution)).build());
                capture.notifyReset();
                break;
              }
            default:
              {
                // Unlike the other two branches, the preview path clears nothing before the camera
                // check.
                PreviewUseCase preview = (PreviewUseCase) useCase;
                PreviewConfig previewConfig = (PreviewConfig) config;
                if (preview.getCamera() == null || !Objects.equals(cameraId, preview.getCameraId())) {
                  break;
                }
                preview.updateSessionConfig(preview.createPipeline(cameraId, previewConfig, resolution).build());
                preview.notifyReset();
                break;
              }
          }
          return;
        }
      case 8:
        {
          Surface surface = (Surface) target;
          SurfaceTexture surfaceTexture = (SurfaceTexture) argument;
          // Case 8: both objects are released here, the Surface before the SurfaceTexture it was
          // created from.
          surface.release();
          surfaceTexture.release();
          return;
        }
      case 9:
        checkSurfaceTermination();
        return;
      case 10:
        {
          LiveDataHolder holder = (LiveDataHolder) target;
          StateObserver observer = (StateObserver) argument;
          ((androidx.lifecycle.b0_2) holder.liveData).h(observer);
          return;
        }
      case 11:
        {
          StateObserver observer = (StateObserver) target;
          StateUpdate update = (StateUpdate) argument;
          // Case 11: updates are ignored once the observer's active flag is cleared.
          if (observer.active.get()) {
            PreviewStreamMonitor monitor = observer.streamMonitor;
            CameraStatus status = (CameraStatus) update.state;
            // Closing, closed, releasing and released states take the else branch, which resets
            // the stream to IDLE and stops monitoring.
            if (status != CameraStatus.CLOSING && status != CameraStatus.CLOSED && status != CameraStatus.RELEASING && status != CameraStatus.RELEASED) {
              // Opening, open and pending-open states start monitoring only when it is not already
              // running; any other status changes nothing.
              if ((status == CameraStatus.OPENING || status == CameraStatus.OPEN || status == CameraStatus.PENDING_OPEN) && !monitor.monitoring) {
                CameraInfoSource cameraInfo = monitor.cameraInfo;
                monitor.updateStreamState(StreamState.IDLE);
                // The same list instance goes to the first PreviewTask and to the final
                // StreamCallback, so both work on shared data.
                ArrayList list = new ArrayList<>();
                // Builds a chain: the PreviewTask future feeds StreamStep, whose result feeds
                // StreamFunction, all on the direct executor.
                FutureChain chain = FutureChain.from(FutureHelpers.futureFromResolver(new PreviewTask(monitor, cameraInfo, list, 0)));
                ChainedFuture chained = FutureUtils.transformAsync(chain, new StreamStep(monitor, 2), FutureHelpers.directExecutor());
                ChainedFuture nextChained = FutureUtils.transformAsync(chained, new FunctionAdapter(new StreamFunction(monitor, 17)), FutureHelpers.directExecutor());
                // The last future is stored so that a later closing state can cancel it.
                monitor.pendingFuture = nextChained;
                FutureUtils.addCallback(nextChained, new StreamCallback(monitor, list, cameraInfo, 11), FutureHelpers.directExecutor());
                monitor.monitoring = true;
              }
            } else {
              monitor.updateStreamState(StreamState.IDLE);
              if (monitor.monitoring) {
                monitor.monitoring = false;
                Future future = monitor.pendingFuture;
                if (future != null) {
                  // cancel(false) does not interrupt work already running; pendingFuture is then
                  // cleared so it is not cancelled twice.
                  future.cancel(false);
                  monitor.pendingFuture = null;
                }
              }
            }
          }
          return;
        }
      case 12:
        {
          ViewHost host = (ViewHost) target;
          PreviewSurfaceRequest request = (PreviewSurfaceRequest) argument;
          ((PreviewView) host.view).J.y(request);
          return;
        }
      case 13:
        {
          SurfaceViewPreview preview = (SurfaceViewPreview) target;
          PreviewSurfaceRequest request = (PreviewSurfaceRequest) argument;
          SurfaceRequestCallback callback = preview.surfaceCallback;
          // Case 13: any earlier request is cancelled before the new one is stored, and
          // surfaceProvided is reset so the new request must be served afresh.
          callback.cancelPreviousRequest();
          callback.surfaceRequest = request;
          Size size = request.resolution;
          callback.targetSize = size;
          callback.surfaceProvided = false;
          if (!callback.tryToComplete()) {
            Logs.debug("SurfaceViewImpl", "Wait for new Surface creation.");
            // When no usable surface exists yet, the holder is asked for a fixed size equal to the
            // request's resolution, and completion waits for the new surface.
            callback.owner.surfaceView.getHolder().setFixedSize(size.getWidth(), size.getHeight());
          }
          return;
        }
      case 14:
        {
          TextureViewPreview preview = (TextureViewPreview) target;
          PreviewSurfaceRequest request = (PreviewSurfaceRequest) argument;
          PreviewSurfaceRequest current = preview.surfaceRequest;
          // Only clears state when the finished request is still the current one, so a newer
          // request replacing it is kept.
          if (current != null && current == request) {
            preview.surfaceRequest = null;
            preview.surfaceReleaseFuture = null;
          }
          PreviewTask task = preview.pendingTask;
          if (task != null) {
            // Any pending task is completed, then dropped so it is not completed again.
            task.complete();
            preview.pendingTask = null;
          }
          return;
        }
      case 15:
        ((androidx.activity.result.j_2) target).c((Typeface) argument);
        return;
      case 16:
        {
          SplashViewProvider splashViewProvider = (SplashViewProvider) target;
          com.capacitorjs.plugins.splashscreen.d_2 finalListener = (com.capacitorjs.plugins.splashscreen.d_2) argument;
          // The splash view is raised above its siblings before control passes on.
          splashViewProvider.splashImpl.getSplashView().bringToFront();
          SplashScreen.c(finalListener.z, splashViewProvider);
          return;
        }
      case 17:
        {
          androidx.fragment.app.h_2 transitionInfo = (androidx.fragment.app.h_2) target;
          androidx.fragment.app.r1_2 operation = (androidx.fragment.app.r1_2) argument;
          transitionInfo.a();
          // The message is built only when verbose logging is enabled for the FragmentManager tag.
          if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
            Log.v("FragmentManager", "Transition for operation " + operation + " has completed");
          }
          return;
        }
      case 19:
        {
          String fragmentName = (String) target;
          FragmentViolation violation = (FragmentViolation) argument;
          Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + fragmentName, violation);
          // Throwing from run() compiles only if the violation is an unchecked exception; the
          // thread's uncaught-exception handling then applies.
          throw violation;
        }
      case 20:
        {
          ProfileInstallerInitializer initializer = (ProfileInstallerInitializer) target;
          Context context = (Context) argument;
          // API 28 and above get an asynchronous main-thread handler through HandlerCompat28;
          // older versions use a plain main-looper Handler.
          Handler handler = Build.VERSION.SDK_INT >= 28 ? HandlerCompat28.createAsync(Looper.getMainLooper())
              : new Handler(Looper.getMainLooper());
          // Delay the follow-up work by five seconds plus a random jitter
          int jitter = new Random().nextInt(1000);
          // nextInt(1000) yields 0 to 999, so the delay falls between 5000 and 5999 ms; for
          // example a jitter of 437 gives 5437 ms.
          handler.postDelayed(new ContextTask(context, 1), jitter + 5000);
          return;
        }
      case 21:
        PrinterPlugin.c((PrinterPlugin) target, (PluginCall) argument);
        return;
      case 22:
        MockCordovaWebViewImpl.CapacitorEvalBridgeMode.a((MockCordovaWebViewImpl.CapacitorEvalBridgeMode) target,
            (NativeToJsMessageQueue) argument);
        return;
      case 23:
        {
          JobInfoSchedulerService jobService = (JobInfoSchedulerService) target;
          JobParameters jobParameters = (JobParameters) argument;
          // Passing false to jobFinished tells the job scheduler the job does not need to be
          // rescheduled.
          jobService.jobFinished(jobParameters, false);
          return;
        }
      case 24:
        provideOnce();
        return;
      case 25:
        {
          ProviderSet providerSet = (ProviderSet) target;
          ValueProvider provider = (ValueProvider) argument;
          // Case 25: under the set's lock, the unresolved provider is stored in providers while
          // values is null; once values exists, the provider is resolved right away and its value
          // is added instead.
          Object entry = provider;
          synchronized (providerSet) {
            Set set;
            if (providerSet.values == null) {
              set = providerSet.providers;
            } else {
              set = providerSet.values;
              entry = provider.get();
            }
            set.add(entry);
          }
          return;
        }
      case 27:
        {
          ThreadSettings settings = (ThreadSettings) target;
          Runnable runnable = (Runnable) argument;
          // Priority and strict-mode policy apply to the current thread and stay in effect after
          // the runnable returns; a null policy leaves the existing one unchanged.
          android.os.Process.setThreadPriority(settings.priority);
          StrictMode.ThreadPolicy threadPolicy = settings.threadPolicy;
          if (threadPolicy != null) {
            StrictMode.setThreadPolicy(threadPolicy);
          }
          runnable.run();
          return;
        }
      case 28:
        {
          Callable callable = (Callable) target;
          ResultTaskHolder holder = (ResultTaskHolder) argument;
          try {
            // Any Exception thrown by call() fails the task; Errors are not caught and propagate
            // out of run().
            Object object = callable.call();
            holder.task.complete(object);
          } catch (Exception e) {
            holder.task.fail(e);
          }
          return;
        }
      default:
        {
          // Every kind without its own case ends here, and argument must then be an Intent or the
          // cast throws.
          Intent intent = (Intent) argument;
          com.google.firebase.messaging.l_2.a(intent);
          return;
        }
    }
  }
}
