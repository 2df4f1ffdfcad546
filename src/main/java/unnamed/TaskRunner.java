/*
 * Picks one of thirteen unrelated jobs by the kind byte. The jobs are: scheduling an event on a
 * transport backend, ending a view transition, starting an emoji font load, handling a messaging
 * intent, building a fragment view, running a cancellable action or supplier, starting or
 * finishing a work request, handling a worker outcome, preparing ad settings, delivering a touch
 * event, and merging collected signals. Kinds 8 and 6 are linked. Kind 8 builds a WorkerRunner,
 * launches it and registers a kind 6 instance as the listener on its future. Kind 6 then
 * unregisters that runner and notifies execution listeners. Each kind casts first, second and
 * third to the types it expects, so a mismatched constructor call fails with ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import androidx.work.impl.WorkDatabase;

import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Logger;

// Runs one of several small tasks, chosen by kind, on three captured values.
public final class TaskRunner implements Runnable {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Only the EventScheduler constructor sets this field, and only kind 0 reads it.
     */
    public ScheduleCallback callback;

    /**
     * General constructor. It leaves callback unset, and any kind outside 0 to 11 falls through to
     * the default branch.
     */
    public TaskRunner(Object first, Object second, Object third, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public TaskRunner(EventScheduler scheduler, EventContext context, ScheduleCallback callback, PendingEvent event) {
        this.kind = 0;
        this.first = scheduler;
        this.second = context;
        this.third = event;
        this.callback = callback;
    }

    /**
     * The saved-state bundle is accepted but not stored; kind 4 uses only the fragment, inflater
     * and container.
     */
    public TaskRunner(AbstractCollectionBase fragment, LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        this.kind = 4;
        this.first = fragment;
        this.second = inflater;
        this.third = container;
    }

    @Override
    public final void run() {
        // Kind 6 uses i as a loop index; kinds 8 and 10 use it as a 0/1 flag.
        int i = 0;
        // Kind 6 reports true unless the worker's future yields a value.
        boolean reschedule = true;
        switch (this.kind) {
            case 0: {
                EventScheduler scheduler = (EventScheduler) this.first;
                EventContext context = (EventContext) this.second;
                // The backend is chosen by the name stored on the event context.
                String backendName = context.backendName;
                PendingEvent event = (PendingEvent) this.third;
                scheduler.getClass();
                Logger logger = EventScheduler.logger;
                try {
                    EventBackend backend = scheduler.backendRegistry.getBackend(backendName);
                    // An unknown backend name is reported to the callback as an
                    // IllegalArgumentException, e.g. "Transport backend 'x' is not registered",
                    // and the event is not scheduled.
                    if (backend == null) {
                        String format = String.format("Transport backend '%s' is not registered", backendName);
                        logger.warning(format);
                        this.callback.onSchedule(new IllegalArgumentException(format));
                    } else {
                        PendingEvent decorated = ((DefaultBackend) backend).decorate(event);
                        // The decorated event is written inside the scheduler guard's critical
                        // section, and success is reported to the callback only after that section
                        // returns.
                        scheduler.guard.runCriticalSection(new ScheduledTask(scheduler, context, decorated, (byte) 0));
                        this.callback.onSchedule(null);
                    }
                } catch (Exception e) {
                    // Any exception from the lookup, decorate or critical-section steps is logged
                    // and passed to the callback in place of null.
                    logger.warning("Error scheduling event " + e.getMessage());
                    this.callback.onSchedule(e);
                }
                return;
            }
            case 1: {
                ViewGroup viewGroup = (ViewGroup) this.first;
                View view = (View) this.second;
                AnimationInfo animationInfo = (AnimationInfo) this.third;
                // The transition is ended before the effect is marked complete, so the view is out
                // of its transition state when completion handlers run.
                viewGroup.endViewTransition(view);
                ((EffectOperation) animationInfo.info.operation).completeEffect(animationInfo);
                return;
            }
            case 2: {
                EmojiLoader emojiLoader = (EmojiLoader) this.first;
                LoadCallback callback = (LoadCallback) this.second;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.third;
                try {
                    EmojiConfig config = EmojiConfigs.create(emojiLoader.context);
                    // A missing config is thrown here so that the catch below reports it the same
                    // way as any other load failure.
                    if (config == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    FontMetadataLoader metadataLoader = (FontMetadataLoader) config.loader;
                    // The loader gets the caller's pool under its own lock before load runs, so
                    // loading work goes to that executor.
                    synchronized (metadataLoader.lock) {
                        metadataLoader.executor = threadPoolExecutor;
                    }
                    config.loader.load(new LoaderCallbackTask(callback, threadPoolExecutor));
                } catch (Throwable th) {
                    // Any Throwable, including a failed cast or a failure inside load, is reported
                    // to the callback, and the pool is shut down.
                    callback.onFailed(th);
                    threadPoolExecutor.shutdown();
                }
                return;
            }
            case 3: {
                FirebaseMessagingService firebaseMessagingService = (FirebaseMessagingService) this.first;
                Intent intent = (Intent) this.second;
                CompletionSource completion = (CompletionSource) this.third;
                try {
                    firebaseMessagingService.b(intent);
                } finally {
                    // The finally block completes the task with null whether b(intent) returns or
                    // throws; a thrown exception still propagates afterwards.
                    completion.setResult(null);
                }
                return;
            }
            case 4: {
                AbstractCollectionBase abstractCollectionBase = (AbstractCollectionBase) this.first;
                LayoutInflater inflater = (LayoutInflater) this.second;
                ViewGroup container = (ViewGroup) this.third;
                // The created view is kept in rootView on the fragment object.
                abstractCollectionBase.rootView = abstractCollectionBase.createView(inflater, container);
                return;
            }
            case 5: {
                AtomicBoolean cancelled = (AtomicBoolean) this.first;
                ResultCompleter completer = (ResultCompleter) this.second;
                BlockingAction action = (BlockingAction) this.third;
                // Cancellation is checked once, before the action starts; setting the flag later
                // does not interrupt it.
                if (!cancelled.get()) {
                    try {
                        action.invoke();
                        completer.complete(null);
                    } catch (Throwable th) {
                        completer.fail(th);
                    }
                }
                return;
            }
            case 6: {
                WorkProcessor processor = (WorkProcessor) this.first;
                ResultFuture resultFuture = (ResultFuture) this.second;
                WorkerRunner runner = (WorkerRunner) this.third;
                processor.getClass();
                // Blocks until the worker's future is done; kind 8 registers this task as a
                // listener, so the future is already finished when it runs.
                try {
                    reschedule = (Boolean) resultFuture.future.get();
                } catch (InterruptedException | ExecutionException e) {
                    // a failed run keeps reschedule set to true
                }
                WorkId workId;
                ArrayList listeners;
                synchronized (processor.lock) {
                    workId = WorkIds.fromSpec(runner.workSpec);
                    String workSpecId = workId.workSpecId;
                    // The worker entry is removed only if it still maps to this runner, so a newer
                    // runner registered under the same id stays in place.
                    if (processor.getWorker(workSpecId) == runner) {
                        processor.removeWorker(workSpecId);
                    }
                    Logger3.get().debug(WorkProcessor.TAG, WorkProcessor.class.getSimpleName() + " " + workSpecId + " executed; reschedule = " + reschedule);
                    ArrayList allListeners = processor.listeners;
                    // Listeners are copied under the lock and called after it is released, so they
                    // run without holding processor.lock and are unaffected by changes to the
                    // list.
                    listeners = new ArrayList<>(allListeners);
                }
                int size = listeners.size();
                while (i < size) {
                    Object listener = listeners.get(i);
                    i++;
                    ((ExecutionListener) listener).onExecuted(workId, reschedule);
                }
                return;
            }
            case 7: {
                UserAgentConfig config = (UserAgentConfig) this.first;
                ads_mobile_sdk.ra callback = (ads_mobile_sdk.ra) this.second;
                Context context = (Context) this.third;
                // Ensures readiness first, then either hands the work to the background runner or
                // does it inline.
                IconUtils.ensureReady();
                if (AdFlags.backgroundInit.isEnabled()) {
                    BackgroundRunner.INSTANCE.runAsync(config, new ActionTask(callback, (byte) 15));
                } else {
                    // The default user agent is read only when the config asks for it; its return
                    // value is not kept.
                    if (config.fetchUserAgent) {
                        WebSettings.getDefaultUserAgent(context.getApplicationContext());
                    }
                    // In the inline path, the follow-up task is posted to the main looper rather
                    // than run on the current thread.
                    new Handler(Looper.getMainLooper()).post(new TaskRunnable(callback, (byte) 23));
                }
                return;
            }
            case 8: {
                WorkLauncher launcher = (WorkLauncher) this.first;
                StartToken token = (StartToken) this.second;
                WorkProcessor processor = (WorkProcessor) launcher.processor;
                processor.getClass();
                WorkId workId = token.id;
                String workSpecId = workId.workSpecId;
                ArrayList tags = new ArrayList<>();
                // The query fills the tags list while it loads the spec, and the builder below
                // uses that list.
                WorkSpecRecord workSpec = (WorkSpecRecord) processor.workDatabase.n(new QueryTask(processor, tags, workSpecId, (byte) 1));
                // An unknown spec id is logged, and an ExceptionRunnable for the id is posted to
                // the background executor.
                if (workSpec == null) {
                    Logger3.get().warning(WorkProcessor.TAG, "Didn't find WorkSpec for id " + workId);
                    ((OrderedExecutor) processor.taskExecutor.backgroundExecutor).execute(new ExceptionRunnable(processor, workId, (byte) 19));
                    return;
                }
                Object lock = processor.lock;
                // The nested block takes the same lock again, which Java monitors allow because
                // they are re-entrant.
                synchronized (lock) {
                    synchronized (processor.lock) {
                        if (processor.getWorker(workSpecId) != null) {
                            i = 1;
                        }
                    }
                    if (i != 0) {
                        Set set = (Set) processor.workRuns.get(workSpecId);
                        // Relies on every registered worker having a non-empty run set, which this
                        // code creates with one token. For example, a new token of generation 2
                        // against a stored token of generation 2 joins the set, while one against
                        // generation 1 is rejected.
                        if (((StartToken) set.iterator().next()).id.generation == workId.generation) {
                            set.add(token);
                            Logger3.get().debug(WorkProcessor.TAG, "Work " + workId + " is already enqueued for processing");
                        } else {
                            ((OrderedExecutor) processor.taskExecutor.backgroundExecutor).execute(new ExceptionRunnable(processor, workId, (byte) 19));
                        }
                        return;
                    }
                    // A stored spec whose generation differs from the token's is rejected the same
                    // way.
                    if (workSpec.generation != workId.generation) {
                        ((OrderedExecutor) processor.taskExecutor.backgroundExecutor).execute(new ExceptionRunnable(processor, workId, (byte) 19));
                        return;
                    }
                    Context context = processor.context;
                    WorkComponent configuration = processor.configuration;
                    WorkComponent taskExecutor = processor.taskExecutor;
                    WorkDatabase workDatabase = processor.workDatabase;
                    WorkerRunnerBuilder builder = new WorkerRunnerBuilder();
                    builder.configuration = configuration;
                    builder.taskExecutor = taskExecutor;
                    builder.processor = processor;
                    builder.workDatabase = workDatabase;
                    builder.workSpec = workSpec;
                    builder.tags = tags;
                    builder.appContext = context.getApplicationContext();
                    WorkerRunner runner = new WorkerRunner(builder);
                    TaskDispatcher dispatcher = (TaskDispatcher) runner.taskExecutor.dispatcher;
                    JobHandle job = Jobs.newJob();
                    MergedContext mergedContext = ContextMerger.merge(dispatcher, job);
                    WorkerBlock block = new WorkerBlock(runner, null, (byte) 1);
                    StartMode startMode = StartMode.DEFAULT;
                    // The runner's block is launched in a context that merges the task dispatcher
                    // with a new job.
                    ResultFuture resultFuture = FutureLaunchers.launch(new ScheduledTask(mergedContext, startMode, block, (byte) 3));
                    TaskRunner onDone = new TaskRunner(processor, resultFuture, runner, (byte) 6);
                    OrderedExecutor executor = (OrderedExecutor) processor.taskExecutor.backgroundExecutor;
                    // Kind 6 handles completion on the background executor. It synchronizes on
                    // processor.lock, so it cannot remove the worker before the puts below finish.
                    resultFuture.future.addListener(onDone, executor);
                    processor.workers.put(workSpecId, runner);
                    HashSet runs = new HashSet<>();
                    runs.add(token);
                    processor.workRuns.put(workSpecId, runs);
                }
                Logger3 logger = Logger3.get();
                String tag = WorkProcessor.TAG;
                String simpleName = WorkProcessor.class.getSimpleName();
                logger.debug(tag, new StringBuilder(simpleName).append(": processing ").append(workId).toString());
                return;
            }
            case 9: {
                AtomicBoolean cancelled = (AtomicBoolean) this.first;
                ResultCompleter completer = (ResultCompleter) this.second;
                Runnable0 runnable0 = (Runnable0) this.third;
                // Same as kind 5, except that the supplier's return value completes the result.
                if (!cancelled.get()) {
                    try {
                        completer.complete(runnable0.invoke());
                    } catch (Throwable th) {
                        completer.fail(th);
                    }
                }
                return;
            }
            case 10: {
                WorkerOutcome outcome = (WorkerOutcome) this.first;
                BooleanHolder rescheduled = (BooleanHolder) this.second;
                WorkerRunner runner = (WorkerRunner) this.third;
                // Every branch sets rescheduled.value except the fallback, which hands off to
                // Checks.noBranchMatched.
                if (outcome instanceof FinishedOutcome) {
                    WorkerResult result = ((FinishedOutcome) outcome).result;
                    WorkSpecStore workSpecStore = runner.workSpecStore;
                    String workSpecId = runner.workSpecId;
                    // The state is read before the transaction below, and a missing state leaves
                    // rescheduled false.
                    WorkStatus status = workSpecStore.getState(workSpecId);
                    ProgressStore progressStore = runner.workDatabase.v();
                    progressStore.getClass();
                    CoroutineIntrinsics.performTransaction(progressStore.database, false, true, new StatementTask(workSpecId, (byte) 7));
                    if (status != null) {
                        if (status == WorkStatus.RUNNING) {
                            WorkSpecRecord workSpec = runner.workSpec;
                            String description = runner.workDescription;
                            // Any result that is not a SuccessResult is treated as a failure.
                            if (result instanceof SuccessResult) {
                                Logger3.get().info(WorkerRunnerLog.TAG, "Worker result SUCCESS for ".concat(description));
                                // Periodic work is reset for its next run instead of being marked
                                // finished.
                                if (workSpec.isPeriodic()) {
                                    runner.resetPeriodic();
                                } else {
                                    workSpecStore.setState(WorkStatus.SUCCEEDED, workSpecId);
                                    OutputData outputData = ((SuccessResult) result).outputData;
                                    CoroutineIntrinsics.performTransaction(workSpecStore.database, false, true, new DataStatementTask(outputData, workSpecId, (byte) 9));
                                    long currentTimeMillis = System.currentTimeMillis();
                                    DependencyStore dependencyStore = runner.dependencyStore;
                                    // Each dependent is checked: only a BLOCKED one whose
                                    // transaction returns true is set to ENQUEUED, stamped with
                                    // the same current time and recorded in enqueuedDependents.
                                    for (String dependent : (List<String>) dependencyStore.getDependents(workSpecId)) {
                                        if (workSpecStore.getState(dependent) == WorkStatus.BLOCKED
                                                && (Boolean) CoroutineIntrinsics.performTransaction(dependencyStore.database, true, false, new StatementTask(dependent, (byte) 1))) {
                                            Logger3.get().info(WorkerRunnerLog.TAG, "Setting status to enqueued for ".concat(dependent));
                                            workSpecStore.setState(WorkStatus.ENQUEUED, dependent);
                                            workSpecStore.setLastEnqueueTime(dependent, currentTimeMillis);
                                            runner.enqueuedDependents.add(dependent);
                                        }
                                    }
                                }
                            } else {
                                Logger3.get().info(WorkerRunnerLog.TAG, "Worker result FAILURE for ".concat(description));
                                if (workSpec.isPeriodic()) {
                                    runner.resetPeriodic();
                                } else {
                                    runner.setFailed(result);
                                }
                            }
                        } else if (!status.isFinished()) {
                            // A state that is neither RUNNING nor finished is rescheduled, and the
                            // flag reports true.
                            runner.reschedule(-512);
                            i = 1;
                        }
                    }
                    rescheduled.value = i != 0;
                } else if (outcome instanceof CancelledOutcome) {
                    // A cancelled outcome completes with a FailureResult and is never reported as
                    // rescheduled.
                    runner.complete(new FailureResult());
                    rescheduled.value = false;
                } else if (outcome instanceof StoppedOutcome) {
                    // A stopped outcome reports whatever tryStop returns for the given reason.
                    rescheduled.value = runner.tryStop(((StoppedOutcome) outcome).reason);
                } else if (outcome instanceof InterruptedOutcome) {
                    // An interrupted outcome can be rescheduled only through tryStop; otherwise it
                    // completes as a failure and reports false.
                    if (((InterruptedOutcome) outcome).reschedule) {
                        i = runner.tryStop(-256) ? 1 : 0;
                    } else {
                        runner.complete(new FailureResult());
                    }
                    rescheduled.value = i != 0;
                } else {
                    Checks.noBranchMatched();
                }
                return;
            }
            case 11: {
                ads_mobile_sdk.al3 tracker = (ads_mobile_sdk.al3) this.first;
                ads_mobile_sdk.sv1 handler = (ads_mobile_sdk.sv1) this.second;
                MotionEvent motionEvent = (MotionEvent) this.third;
                try {
                    // A g44 thrown by the handler is reported with code 15004 and is not rethrown;
                    // other exceptions propagate.
                    handler.a(motionEvent);
                } catch (ads_mobile_sdk.g44 e) {
                    ads_mobile_sdk.oy3 reporter = tracker.d;
                    ads_mobile_sdk.ir0 eventId = ads_mobile_sdk.ir0.EVENT_ID_UNSPECIFIED;
                    reporter.a.a(15004, -1L, e, null);
                } finally {
                    // The event is recycled whether the handler returns or throws, so it must not
                    // be used after this point.
                    motionEvent.recycle();
                }
                return;
            }
            default: {
                ads_mobile_sdk.el3 collector = (ads_mobile_sdk.el3) this.first;
                HashMap params = (HashMap) this.second;
                Context context = (Context) this.third;
                ads_mobile_sdk.cr3 sources = collector.g;
                sources.getClass();
                // Signals from every source go into a fresh map first, then overwrite any keys of
                // the same name in params.
                HashMap collected = new HashMap<>();
                for (SignalSource source : (Set<SignalSource>) sources.a) {
                    source.collectInto(collected);
                }
                params.putAll(collected);
                // a_3 sees the merged params before the final two entries are added.
                collector.a_3(params);
                params.put("", "");
                // The context is stored under "ctx" last, replacing any earlier value for that
                // key.
                params.put("ctx", context);
                return;
            }
        }
    }
}
