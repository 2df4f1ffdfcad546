package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Trace;
import android.util.Log;
import android.view.Choreographer;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;


/**
 * The library kinds merged into TaskRunnable (all but the memo counts of kinds 1 and 2). Runs one
 * fixed action chosen by kind. The target must be the type that kind's case casts to, or
 * run throws ClassCastException. Kind 29 and any other unlisted value take the default branch.
 */
public final class TaskRunnableLib implements Runnable {
    public final Object target;
    public final byte kind;

    public TaskRunnableLib(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Saves the queued topics as one string with a comma after every topic. For example, ["a","b"]
     * is stored as "a,b," and an empty queue is stored as "". The deque's own lock is held for the
     * whole walk and write.
     */
    private final void persistTopicQueue() {
        RetryCallback retryCallback = (RetryCallback) this.target;
        synchronized ((ArrayDeque) retryCallback.topicQueue) {
            SharedPreferences.Editor editPreferences = ((SharedPreferences) retryCallback.preferences).edit();
            StringBuilder sb = new StringBuilder();
            for (String topic : (ArrayDeque<String>) retryCallback.topicQueue) {
                sb.append(topic);
                sb.append(",");
            }
            editPreferences.putString("topic_operation_queue", sb.toString()).apply();
        }
    }

    /**
     * Does nothing once the flag is set. Otherwise it creates the spacer view once, caches it, and
     * adds it to that parent.
     */
    private final void attachSpacer() {
        ads_mobile_sdk.e62 holder = (ads_mobile_sdk.e62) this.target;
        synchronized (holder) {
            if (holder.d.get()) {
                return;
            }
            Context context = holder.b.getContext();
            if (context != null) {
                View view = holder.e;
                if (view == null) {
                    view = new View(context);
                    // -1 is MATCH_PARENT, so the view spans the full width with zero height.
                    view.setLayoutParams(new FrameLayout.LayoutParams(-1, 0));
                    holder.e = view;
                }
                // Adds only when the view's parent is not already this same parent, so repeated
                // runs don't add it twice.
                if (!holder.b.equals(view.getParent())) {
                    holder.b.addView(holder.e);
                }
            }
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Activity activity = (Activity) this.target;
                // A finishing activity is never recreated.
                if (!activity.isFinishing()) {
                    Handler handler = ActivityRecreateHelper.handler;
                    Method method = ActivityRecreateHelper.recreateMethod;
                    int sdk = Build.VERSION.SDK_INT;
                    if (sdk >= 28) {
                        activity.recreate();
                    } else {
                        // API 26 and 27 also need the reflective relaunch method. Every pre-28
                        // level needs altMethod or altField. Without them the code goes straight
                        // to the plain recreate below.
                        if (((sdk != 26 && sdk != 27) || method != null)
                                && (ActivityRecreateHelper.altMethod != null || ActivityRecreateHelper.altField != null)) {
                            try {
                                Object token = ActivityRecreateHelper.tokenField.get(activity);
                                if (token != null) {
                                    Object activityThread = ActivityRecreateHelper.stateField.get(activity);
                                    if (activityThread != null) {
                                        Application application = activity.getApplication();
                                        // The callback is registered before the relaunch. The
                                        // finally block always posts the follow-up task, even if
                                        // invoke throws.
                                        RecreateLifecycleCallback recreateLifecycleCallback = new RecreateLifecycleCallback(activity);
                                        application.registerActivityLifecycleCallbacks(recreateLifecycleCallback);
                                        handler.post(new TaskRunnableFlow(recreateLifecycleCallback, token, (byte) 1));
                                        boolean legacyRelaunch = sdk == 26 || sdk == 27;
                                        try {
                                            if (legacyRelaunch) {
                                                // This nine-argument call must match the reflected
                                                // method's parameter order: token, null, null, 0,
                                                // false, null, null, false, false.
                                                Object[] args = new Object[9];
                                                args[0] = token;
                                                args[1] = null;
                                                args[2] = null;
                                                args[3] = 0;
                                                Boolean bool = Boolean.FALSE;
                                                args[4] = bool;
                                                args[5] = null;
                                                args[6] = null;
                                                args[7] = bool;
                                                args[8] = bool;
                                                method.invoke(activityThread, args);
                                            } else {
                                                activity.recreate();
                                            }
                                        } finally {
                                            handler.post(new SerialTask(application, recreateLifecycleCallback, (byte) 1));
                                        }
                                        // Skips the fallback. If invoke throws, the finally still
                                        // posts, and the catch then falls through to a plain
                                        // recreate.
                                        return;
                                    }
                                }
                            } catch (Throwable e) {
                                // falls back to a plain recreate below
                            }
                        }
                        activity.recreate();
                    }
                }
                return;
            case 3: {
                FrameScheduler frameScheduler = (FrameScheduler) ((FrameScheduler) this.target).holder.scheduler;
                // frameTime is the one timestamp used for every animation stepped in this frame.
                long frameTime = SystemClock.uptimeMillis();
                ArrayList callbacks = frameScheduler.callbacks;
                long now = SystemClock.uptimeMillis();
                // Walks by index because finished animations null out their slot during the walk
                // instead of being removed.
                for (int index = 0; index < callbacks.size(); index++) {
                    SpringAnimation springAnimation = (SpringAnimation) callbacks.get(index);
                    if (springAnimation != null) {
                        TimestampMap timestampMap = frameScheduler.timestamps;
                        Long startTime = (Long) timestampMap.get(springAnimation);
                        // animations whose start time has not come yet are skipped this frame
                        if (startTime == null || startTime.longValue() < now) {
                            // Once its start time has passed, the delay entry is dropped so it is
                            // checked only once.
                            if (startTime != null) {
                                timestampMap.remove(springAnimation);
                            }
                            long lastTime = springAnimation.lastUpdateTime;
                            // A lastUpdateTime of 0 marks the first frame. It records the time and
                            // pushes the current value without stepping.
                            if (lastTime == 0) {
                                springAnimation.lastUpdateTime = frameTime;
                                springAnimation.setValue(springAnimation.value);
                            } else {
                                springAnimation.lastUpdateTime = frameTime;
                                float scale = FrameScheduler.getInstance().scale;
                                // Elapsed time is divided by the duration scale. For example, 16
                                // ms at scale 0.5 becomes 32 ms. A scale of 0 gives
                                // Integer.MAX_VALUE ms, one very large step.
                                long elapsed = scale == 0.0f ? 2147483647L : (long) ((frameTime - lastTime) / scale);
                                boolean pendingSnap = springAnimation.pendingSnap;
                                float pendingTarget = springAnimation.pendingTarget;
                                boolean finished;
                                // Float.MAX_VALUE means no pending target. A snap applies any
                                // pending target first, then jumps to the final position with zero
                                // velocity.
                                if (pendingSnap) {
                                    if (pendingTarget != Float.MAX_VALUE) {
                                        springAnimation.spring.finalPosition = pendingTarget;
                                        springAnimation.pendingTarget = Float.MAX_VALUE;
                                    }
                                    springAnimation.value = (float) springAnimation.spring.finalPosition;
                                    springAnimation.velocity = 0.0f;
                                    springAnimation.pendingSnap = false;
                                    finished = true;
                                } else {
                                    SpringForce springForce = springAnimation.spring;
                                    float value = springAnimation.value;
                                    float velocity = springAnimation.velocity;
                                    // When the target changed, half the time steps toward the old
                                    // final position and half toward the new one. Odd times lose 1
                                    // ms: 33 ms becomes 16 + 16.
                                    if (pendingTarget != Float.MAX_VALUE) {
                                        long halfElapsed = elapsed / 2;
                                        DynamicAnimation$MassState firstHalf = springForce.step(value, velocity, halfElapsed);
                                        springAnimation.spring.finalPosition = springAnimation.pendingTarget;
                                        springAnimation.pendingTarget = Float.MAX_VALUE;
                                        DynamicAnimation$MassState secondHalf = springForce.step(firstHalf.mValue, firstHalf.mVelocity, halfElapsed);
                                        springAnimation.value = secondHalf.mValue;
                                        springAnimation.velocity = secondHalf.mVelocity;
                                    } else {
                                        DynamicAnimation$MassState fullStep = springForce.step(value, velocity, elapsed);
                                        springAnimation.value = fullStep.mValue;
                                        springAnimation.velocity = fullStep.mVelocity;
                                    }
                                    float stepValue = springAnimation.value;
                                    // The value is clamped into [minValue, maxValue] before the
                                    // rest test, so the thresholds see the bounded value.
                                    float lowerBounded = Math.max(stepValue, springAnimation.minValue);
                                    springAnimation.value = lowerBounded;
                                    float bounded = Math.min(lowerBounded, springAnimation.maxValue);
                                    springAnimation.value = bounded;
                                    float currentVelocity = springAnimation.velocity;
                                    SpringForce currentSpring = springAnimation.spring;
                                    // At rest only when both velocity and distance to the final
                                    // position are below their thresholds. It then lands exactly
                                    // on the final position.
                                    if (Math.abs(currentVelocity) < currentSpring.velocityThreshold && Math.abs(bounded - ((float) currentSpring.finalPosition)) < currentSpring.positionThreshold) {
                                        springAnimation.value = (float) springAnimation.spring.finalPosition;
                                        springAnimation.velocity = 0.0f;
                                        finished = true;
                                    } else {
                                        finished = false;
                                    }
                                }
                                // Clamps again so the snap path is bounded too.
                                float currentValue = springAnimation.value;
                                float upperBounded = Math.min(currentValue, springAnimation.maxValue);
                                springAnimation.value = upperBounded;
                                float clamped = Math.max(upperBounded, springAnimation.minValue);
                                springAnimation.value = clamped;
                                springAnimation.setValue(clamped);
                                // Marks the animation inactive and nulls its shared slot, leaving
                                // the index walk above valid. needsCleanup triggers compaction
                                // after the walk.
                                if (finished) {
                                    ArrayList endListeners = springAnimation.endListeners;
                                    springAnimation.active = false;
                                    FrameScheduler sharedScheduler = FrameScheduler.getInstance();
                                    sharedScheduler.timestamps.remove(springAnimation);
                                    ArrayList sharedCallbacks = sharedScheduler.callbacks;
                                    int position = sharedCallbacks.indexOf(springAnimation);
                                    if (position >= 0) {
                                        sharedCallbacks.set(position, null);
                                        sharedScheduler.needsCleanup = true;
                                    }
                                    // Resetting to 0 makes a restart take the first-frame path.
                                    springAnimation.lastUpdateTime = 0L;
                                    springAnimation.hasUpdates = false;
                                    for (int listenerIndex = 0; listenerIndex < endListeners.size(); listenerIndex++) {
                                        if (endListeners.get(listenerIndex) != null) {
                                            AnimationListener animationListener = (AnimationListener) endListeners.get(listenerIndex);
                                            float endValue = springAnimation.value;
                                            animationListener.getClass();
                                            if (endValue < 1.0f) {
                                                throw null;
                                            }
                                            throw null;
                                        }
                                    }
                                    // Removes from the end so removals don't shift indices not yet
                                    // checked.
                                    for (int size = endListeners.size() - 1; size >= 0; size--) {
                                        if (endListeners.get(size) == null) {
                                            endListeners.remove(size);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                if (frameScheduler.needsCleanup) {
                    // Compacts backwards after the walk, so no index the loop still uses has
                    // moved.
                    for (int size = callbacks.size() - 1; size >= 0; size--) {
                        if (callbacks.get(size) == null) {
                            callbacks.remove(size);
                        }
                    }
                    // On API 33 and later, the duration-scale listener is unregistered once no
                    // callbacks remain.
                    if (callbacks.size() == 0 && Build.VERSION.SDK_INT >= 33) {
                        AppCompatSettings appCompatSettings = frameScheduler.durationScale;
                        ValueAnimator.unregisterDurationScaleChangeListener((DurationScaleListener) appCompatSettings.durationListener);
                        appCompatSettings.durationListener = null;
                    }
                    frameScheduler.needsCleanup = false;
                }
                // Re-posts only while animations remain. An empty list ends the frame loop.
                if (callbacks.size() > 0) {
                    ((Choreographer) frameScheduler.choreographerHolder.choreographer).postFrameCallback(new FrameCallbackAdapter(frameScheduler.frameRunnable));
                    return;
                }
                return;
            }
            case 4:
                DialogFragment dialogFragment = (DialogFragment) this.target;
                // Waits until ready. If the host has saved its state it uses dismissNow, otherwise
                // dismissInternal(false, false).
                if (!dialogFragment.isReady()) {
                    return;
                }
                if (dialogFragment.getHost().isStateSaved()) {
                    dialogFragment.dismissNow();
                    return;
                } else {
                    dialogFragment.dismissInternal(false, false);
                    return;
                }
            case 5:
                ((CarouselLayoutManager) this.target).o0();
                return;
            case 6:
                ((FieldPresenter) this.target).setActive(true);
                return;
            case 7:
                ((OptionsMenuActivity) this.target).invalidateOptionsMenu();
                return;
            case 8:
                PendingRunnableHolder pendingRunnableHolder = (PendingRunnableHolder) this.target;
                Runnable runnable = pendingRunnableHolder.runnable;
                // Runs once, then clears the field. If run throws, the field stays set.
                if (runnable != null) {
                    runnable.run();
                    pendingRunnableHolder.runnable = null;
                    return;
                }
                return;
            case 9:
                ViewUpdater.apply((ViewUpdater) this.target);
                return;
            case 10:
                FocusableField focusableField = (FocusableField) this.target;
                boolean popupShowing = focusableField.input.isPopupShowing();
                // updateState runs before wasPopupShowing is overwritten, so that field still
                // holds the previous value.
                focusableField.updateState(popupShowing);
                focusableField.wasPopupShowing = popupShowing;
                return;
            case 11: {
                FontRequestLoader fontRequestLoader = (FontRequestLoader) this.target;
                // With no callback there is nothing to deliver to, so no fetch is started.
                synchronized (fontRequestLoader.lock) {
                    if (fontRequestLoader.callback == null) {
                        return;
                    }
                }
                try {
                    FontFetchResult fetchResult = fontRequestLoader.fetchFonts();
                    int status = fetchResult.statusCode;
                    if (status == 2) {
                        synchronized (fontRequestLoader.lock) {
                        }
                    }
                    // Any non-zero status becomes an exception, so it reaches onError through the
                    // catch below.
                    if (status != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + status + ")");
                    }
                    MatchState matchState;
                    // Every beginSection is closed in a finally, so trace sections stay balanced
                    // even when a step throws.
                    Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                    try {
                        Context context = fontRequestLoader.context;
                        FontFetchResult[] fonts = new FontFetchResult[]{fetchResult};
                        Typeface typeface;
                        Trace.beginSection("TypefaceCompat.createFromFontInfo");
                        try {
                            typeface = TypefaceCompat.impl.createFromFontInfo(context, fonts, 0);
                        } finally {
                            Trace.endSection();
                        }
                        MappedByteBuffer fontByteBuffer = FontFileUtils.openFile(fontRequestLoader.context, fetchResult.fontId);
                        // A null buffer or null typeface both fail as "Unable to open file."
                        if (fontByteBuffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        Trace.beginSection("EmojiCompat.MetadataRepo.create");
                        try {
                            matchState = new MatchState(typeface, MetadataReader.read(fontByteBuffer));
                        } finally {
                            Trace.endSection();
                        }
                    } finally {
                        Trace.endSection();
                    }
                    // The callback is re-read under the lock and skipped if cleared. An exception
                    // from onLoaded is reported through onError. finish runs once on either path.
                    synchronized (fontRequestLoader.lock) {
                        FontRequestCallback fontRequestCallback = fontRequestLoader.callback;
                        if (fontRequestCallback != null) {
                            fontRequestCallback.onLoaded(matchState);
                        }
                    }
                    fontRequestLoader.finish();
                    return;
                } catch (Throwable error) {
                    synchronized (fontRequestLoader.lock) {
                        FontRequestCallback fontRequestCallback = fontRequestLoader.callback;
                        if (fontRequestCallback != null) {
                            fontRequestCallback.onError(error);
                        }
                    }
                    fontRequestLoader.finish();
                    return;
                }
            }
            case 12:
                Iterator fragmentIterator = ((FragmentManager) this.target).fragments.iterator();
                if (fragmentIterator.hasNext()) {
                    throw ErrorHelper.wrapFailure(fragmentIterator);
                }
                return;
            case 13:
                ((ViewHelper) this.target).getClass();
                return;
            case 14:
                ((StateUpdater) this.target).refresh();
                return;
            case 15:
                ResultCallback resultCallback = (ResultCallback) this.target;
                // A null callback is tolerated; onResult always receives null.
                if (resultCallback != null) {
                    resultCallback.onResult(null);
                    return;
                }
                return;
            case 16:
                int[] buttonStates = MaterialButton.J;
                ((MaterialButton) this.target).q();
                return;
            case 17:
                ((ActionInvoker) this.target).invoke();
                return;
            case 18:
                LifecycleEventDispatcher lifecycleEventDispatcher = (LifecycleEventDispatcher) this.target;
                LifecycleRegistry lifecycleRegistry = lifecycleEventDispatcher.registry;
                // ON_PAUSE is sent only when nothing is resumed. ON_STOP is sent only when nothing
                // is started and a pause was already sent, so a stop never comes before a pause.
                if (lifecycleEventDispatcher.resumedCount == 0) {
                    lifecycleEventDispatcher.pauseSent = true;
                    lifecycleRegistry.handleEvent(LifecycleEvent.ON_PAUSE);
                }
                if (lifecycleEventDispatcher.startedCount == 0 && lifecycleEventDispatcher.pauseSent) {
                    lifecycleRegistry.handleEvent(LifecycleEvent.ON_STOP);
                    lifecycleEventDispatcher.stopSent = true;
                    return;
                }
                return;
            case 19:
                persistTopicQueue();
                return;
            case 20:
                SideSheetSettler sideSheetSettler = (SideSheetSettler) this.target;
                // pending is cleared first, so a new settle can be scheduled from here on.
                sideSheetSettler.pending = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) sideSheetSettler.sheet;
                DragHelper dragHelper = sideSheetBehavior.i;
                if (dragHelper != null && dragHelper.isSettling()) {
                    sideSheetSettler.settleInternal(sideSheetSettler.targetState);
                    return;
                } else {
                    if (sideSheetBehavior.h == 2) {
                        sideSheetBehavior.s(sideSheetSettler.targetState);
                        return;
                    }
                    return;
                }
            case 21:
                View inputView = (View) this.target;
                ((InputMethodManager) inputView.getContext().getSystemService("input_method")).showSoftInput(inputView, 0);
                return;
            case 22:
                TextInputLayout textInputLayout = (TextInputLayout) this.target;
                int[][] layoutStates = TextInputLayout.D0;
                textInputLayout.e.requestLayout();
                return;
            case 23:
                ((ads_mobile_sdk.ra) this.target).onSuccess(new PlatformShim((byte) 28));
                return;
            case 24:
                IntentTask intentTask = (IntentTask) this.target;
                // Completes the task with null so waiters finish. trySetResult does not throw if
                // the task is already complete.
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + intentTask.intent.getAction() + " finishing.");
                intentTask.completionSource.trySetResult(null);
                return;
            case 25:
                MatchState queuedState = (MatchState) this.target;
                ((TaskQueue) queuedState.queue).enqueue(new ScheduledAction(queuedState, (byte) 20));
                return;
            case 26:
                ads_mobile_sdk.ax2 delayedHolder = (ads_mobile_sdk.ax2) this.target;
                ads_mobile_sdk.m24 delayedExecutor = (ads_mobile_sdk.m24) delayedHolder.a.get();
                long delay = delayedHolder.e;
                // A positive delay schedules a CloseTask. Zero or a negative delay closes
                // immediately.
                if (delay > 0) {
                    delayedExecutor.e.a(new CloseTask(delayedExecutor, (byte) 0), delay);
                    return;
                } else {
                    delayedExecutor.a();
                    return;
                }
            case 27:
                attachSpacer();
                return;
            case 28:
                ads_mobile_sdk.gd2 networkMonitor = (ads_mobile_sdk.gd2) this.target;
                NetworkChangeCallback networkCallback = new NetworkChangeCallback(networkMonitor, (byte) 3);
                // Any failure is swallowed, leaving no callback registered.
                try {
                    Object systemService = networkMonitor.a.getSystemService("connectivity");
                    ConnectivityManager connectivityManager = (ConnectivityManager) systemService;
                    connectivityManager.registerDefaultNetworkCallback(networkCallback);
                    return;
                } catch (Throwable e) {
                    // registration is best-effort
                    return;
                }
            default:
                ads_mobile_sdk.l44 appOpsMonitor = (ads_mobile_sdk.l44) this.target;
                ads_mobile_sdk.k44 appOpsCallback = new ads_mobile_sdk.k44(appOpsMonitor);
                // Any failure is swallowed, leaving nothing watched.
                try {
                    Object appOpsService = appOpsMonitor.b.getSystemService("appops");
                    ((AppOpsManager) appOpsService).startWatchingActive(ads_mobile_sdk.l44.h, appOpsMonitor.c, appOpsCallback);
                    return;
                } catch (Throwable e) {
                    // watching is best-effort
                    return;
                }
        }
    }
}
