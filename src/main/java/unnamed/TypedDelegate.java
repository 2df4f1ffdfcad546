/*
 * One class serves many single-method callback interfaces. Each method casts the shared target to
 * the type it needs, so an instance must be built with a target that matches the interface it is
 * handed to, or a ClassCastException follows. Only accept and the one-byte constructor look at the
 * type byte. The methods cover one-way and callback binder calls, a deferred deep link network
 * response, dropped-parameter and error events, app set ID failure mapping, a socket read step,
 * provider wrapping, a billing dialog result and task failure forwarding.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.text.TextUtils;

import com.android.billingclient.api.ProxyBillingActivityV2;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public final class TypedDelegate implements BiAcceptor, CompletionListener, ClientEventSink, Action, ResultHandler, DownloadCallback, DropReporter, TaskContinuation, ValueProvider, Step {
    /**
     * Selects behaviour only in accept (0 versus any other value) and in the one-byte constructor
     * (13); other methods ignore it.
     */
    public final byte type;
    /**
     * Held as Object and cast in each method; it stays null when the one-byte constructor gets any
     * type but 13.
     */
    public Object target;

    public TypedDelegate(Object arg, byte arg2) {
        this.type = arg2;
        this.target = arg;
    }

    /**
     * Only type 13 gets a target, a fresh AtomicInteger; any other byte leaves target null, so
     * methods that dereference it would throw NullPointerException.
     */
    public TypedDelegate(byte b) {
        this.type = b;
        switch (b) {
            case 13:
                this.target = new AtomicInteger();
                return;
            default:
                return;
        }
    }

    @Override
    public final void dispatch(ResultPayload arg) {
        ((DispatchTarget) this.target).handleResult(arg);
    }

    /**
     * Sends the target request over binder; any Throwable, including checked ones from transact,
     * leaves through sneakyThrow unchanged.
     */
    @Override
    public final void accept(Object arg, Object arg2) {
        try {
            switch (this.type) {
                case 0: {
                    BinderProxyBase service = (OnewayServiceProxy) ((OnewayServiceClient) arg).getService();
                    OnewayRequest request = (OnewayRequest) this.target;
                    Parcel data = Parcel.obtain();
                    data.writeInterfaceToken(service.descriptor);
                    // static read kept as is; it may trigger class initialization
                    int marker = ParcelCodec.marker;
                    // marks a non-null parcelable before its contents
                    data.writeInt(1);
                    request.writeToParcel(data, 0);
                    try {
                        // Flag 1 is IBinder.FLAG_ONEWAY, so no reply parcel is passed; the finally
                        // recycles data even when transact throws.
                        service.remote.transact(1, data, null, 1);
                    } finally {
                        data.recycle();
                    }
                    ((TaskSource) arg2).setResult(null);
                    return;
                }
                default: {
                    BinderProxyBase service = (CallbackServiceProxy) ((CallbackServiceClient) arg).getService();
                    // Here the TaskSource is handed to the callback instead of being completed
                    // now, so setting its result is left to TaskResultCallback.
                    TaskResultCallback callback = new TaskResultCallback((CallbackRequest) this.target, (TaskSource) arg2);
                    Parcel data = service.obtainData();
                    ParcelHelper.writeCallback(data, callback);
                    service.callRemote(data, 27);
                    return;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onParamDropped(String str, String str2) {
        // Records a dropped parameter as event type 1, with the fixed label as the old value and
        // str2 as the new one.
        logEvent(1, str, "param_dropped_count", str2);
    }

    /**
     * Only codes 200, 204 and 304 with a null exception go on to read the body; any other code, or
     * any exception, is logged as a failure and the response is dropped.
     */
    @Override
    public final void onNetworkResponse(int responseCode, IOException exception, byte[] body) {
        ComponentBase fetcher = (DeepLinkFetcher) this.target;
        if (responseCode != 200 && responseCode != 204) {
            if (responseCode != 304) {
                LogSink logger = ((RequestContext) fetcher.runtime).logger;
                RequestContext.requireLogger(logger);
                logger.failureLog.logWithTwoArgs(responseCode, exception, "Network Request for Deferred Deep Link failed. response, exception");
                return;
            }
            responseCode = 304;
        }
        if (exception == null) {
            RequestContext context = (RequestContext) fetcher.runtime;
            PersistedState state = context.state;
            FeatureConfig config = context.config;
            LogSink logger = context.logger;
            AnalyticsUtils utils = context.utils;
            RequestContext.requireInitialized(state);
            // The fetched flag is set before the body is checked, so an empty, unparsable or
            // invalid response still counts as fetched.
            state.deepLinkFetched.set(true);
            if (body != null && body.length != 0) {
                String response = new String(body);
                try {
                    JSONObject object = new JSONObject(response);
                    // Missing keys read as empty strings and a missing timestamp as 0.0, so an
                    // absent deeplink ends here with an info log.
                    String deepLink = object.optString("deeplink", "");
                    if (TextUtils.isEmpty(deepLink)) {
                        RequestContext.requireLogger(logger);
                        logger.infoLog.logMessage("Deferred Deep Link is empty.");
                        return;
                    }
                    String gclid = object.optString("gclid", "");
                    String gbraid = object.optString("gbraid", "");
                    String gadSource = object.optString("gad_source", "");
                    double timestamp = object.optDouble("timestamp", 0.0);
                    Bundle bundle = new Bundle();
                    RequestContext.requireInitialized(utils);
                    // An invalid link is still reported as a _cmp event when the campaign flag is
                    // on and the app key is eligible, but without gclid or gbraid, and it is never
                    // stored.
                    if (!utils.isValidDeepLink(deepLink)) {
                        RequestContext.requireLogger(logger);
                        logger.failureLog.logWithThreeArgs("Deferred Deep Link validation failed. gclid, gbraid, deep link", gclid, gbraid, deepLink);
                        FlagLoader.ensureLoaded();
                        if (config.isEnabled(null, FeatureFlags.deepLinkCampaign) && AnalyticsUtils.isEligible(context.profile().getAppKey())) {
                            utils.putDeepLinkParams(bundle, Uri.parse(deepLink), false);
                            bundle.putString("_cis", "ddp");
                            SessionHolder holder = context.sessionHolder;
                            RequestContext.requireSessionHolder(holder);
                            holder.logEvent("auto", "_cmp", bundle);
                        }
                        return;
                    }
                    // gbraid and gad_source are added only when non-empty, while gclid is always
                    // put, possibly as an empty string.
                    if (!TextUtils.isEmpty(gbraid)) {
                        bundle.putString("gbraid", gbraid);
                    }
                    if (!TextUtils.isEmpty(gadSource)) {
                        bundle.putString("gad_source", gadSource);
                    }
                    bundle.putString("gclid", gclid);
                    bundle.putString("_cis", "ddp");
                    FlagLoader.ensureLoaded();
                    if (config.isEnabled(null, FeatureFlags.deepLinkCampaign) && AnalyticsUtils.isEligible(context.profile().getAppKey())) {
                        utils.putDeepLinkParams(bundle, Uri.parse(deepLink), true);
                    }
                    SessionHolder holder = context.sessionHolder;
                    RequestContext.requireSessionHolder(holder);
                    holder.logEvent("auto", "_cmp", bundle);
                    // Only a validated link reaches storage, together with the response timestamp
                    // (0.0 when absent).
                    utils.storeDeepLink(deepLink, timestamp);
                    return;
                } catch (JSONException e) {
                    LogSink errorLogger = context.logger;
                    RequestContext.requireLogger(errorLogger);
                    errorLogger.errorLog.logWithArg(e, "Failed to parse the Deferred Deep Link response. exception");
                    return;
                }
            }
            RequestContext.requireLogger(logger);
            logger.infoLog.logMessage("Deferred Deep Link response empty.");
            return;
        }
        LogSink logger = ((RequestContext) fetcher.runtime).logger;
        RequestContext.requireLogger(logger);
        logger.failureLog.logWithTwoArgs(responseCode, exception, "Network Request for Deferred Deep Link failed. response, exception");
    }

    @Override
    public final void onUnexpectedEvent(String arg, String arg2, Bundle arg3) {
        SessionHolder holder = (SessionHolder) this.target;
        // An empty or null arg is logged as an auto _err event stamped with both wall-clock and
        // elapsed-realtime times; any other value goes to ClientChecks.fail. The clock.getClass()
        // calls only null-check the clock.
        if (TextUtils.isEmpty(arg)) {
            ((RequestContext) holder.runtime).clock.getClass();
            long now = System.currentTimeMillis();
            ((RequestContext) holder.runtime).clock.getClass();
            holder.logEventAt("auto", "_err", arg3, true, true, now, SystemClock.elapsedRealtime());
            return;
        }
        ClientChecks.fail("Unexpected call on client side");
    }

    /**
     * Maps failures of an app set ID task; successful or canceled tasks, and failures that are not
     * a StatusException, come back unchanged.
     */
    @Override
    public final Object handleAppSetIdResult(TaskHandle task) {
        AppSetIdClient client = (AppSetIdClient) this.target;
        if (!task.isSuccessful() && !task.canceled) {
            Exception exception = task.getException();
            if (exception instanceof StatusException) {
                StatusException statusException = (StatusException) exception;
                int statusCode = statusException.status.code;
                // These four status codes retry through the fallback client, whose own task
                // becomes the result.
                if (statusCode == 43001 || statusCode == 43002 || statusCode == 43003 || statusCode == 17) {
                    return ((AppSetIdClient) client.fallback).fetchAppSetId();
                }
                // Codes 43000 and 15 become failed tasks with readable messages; every other code
                // returns the original task.
                if (statusCode == 43000) {
                    return TaskFactory.failed(new Exception("Failed to get app set ID due to an internal error. Please try again later."));
                }
                if (statusCode != 15) {
                    return task;
                }
                return TaskFactory.failed(new Exception("The operation to get app set ID timed out. Please try again later."));
            }
            return task;
        }
        return task;
    }

    /**
     * Null name and null newVal become empty strings before recording, so record never receives
     * null for them.
     */
    public final void logEvent(int type, String name, String oldVal, String newVal) {
        if (name == null) {
            name = "";
        }
        EventStore l = ((AnalyticsHost) this.target).dropStore;
        AnalyticsHost.checkInitialized(l);
        l.record(name, oldVal, newVal != null ? newVal : "", type, 0L);
    }

    /**
     * Starts a read into the reader's own buffer, then queues a type 7 TypedRunnable for the same
     * reader on its executor.
     */
    @Override
    public final void perform() {
        SocketReader reader = (SocketReader) this.target;
        ByteBuffer byteBuffer = reader.buffer;
        reader.channel.read(reader, byteBuffer);
        TypedRunnable task = new TypedRunnable(reader, (byte) 7);
        reader.executor.execute(task);
    }

    /**
     * Each call builds a fresh ProviderAdapter around holder.provider and wraps it in a new
     * LazyProvider; nothing is cached here.
     */
    @Override
    public final Object get() {
        ProviderHolder holder = (ProviderHolder) this.target;
        ProviderAdapter adapter = new ProviderAdapter((ValueProvider) holder.provider);
        return new LazyProvider(adapter);
    }

    /**
     * The response code parsed from the result intent is sent to p.C when that is non-null, with
     * the intent's extras, or null when there is no intent.
     */
    @Override
    public final void onBillingDialogResult(Object activityResult) {
        ProxyBillingActivityV2 p = (ProxyBillingActivityV2) this.target;
        DialogResult result = (DialogResult) activityResult;
        Intent data = result.data;
        int responseCode = BillingHelper.responseFromIntent(data, "ProxyBillingActivityV2").responseCode;
        ResultReceiver r = p.C;
        if (r != null) {
            r.send(responseCode, data == null ? null : data.getExtras());
        }
        int resultCode = result.resultCode;
        // -1 is Activity.RESULT_OK; any other result code or a non-zero billing response only logs
        // a warning, and the activity finishes either way.
        if (resultCode != -1 || responseCode != 0) {
            BillingHelper.logWarning("ProxyBillingActivityV2", "Billing program info dialog finished with resultCode " + resultCode + " and billing's responseCode: " + responseCode);
        }
        p.finish();
    }

    /**
     * Forwards only failures to the target TaskSource, and a success leaves it untouched; a failed
     * task with a null exception makes requireNonNull throw.
     */
    @Override
    public final void onComplete(TaskHandle task) {
        if (!task.isSuccessful()) {
            TaskSource source = (TaskSource) this.target;
            Exception exception = task.getException();
            Objects.requireNonNull(exception);
            source.setException(exception);
        }
    }

    /**
     * Only a string of exactly one character is parsed: "x" goes to ConsentStateParser.parse('x'),
     * while null, "" or "ab" give ConsentState.UNINITIALIZED. The result is wrapped as a type 7
     * delegate.
     */
    public static TypedDelegate fromString(String string) {
        ConsentState result = ConsentState.UNINITIALIZED;
        if (!TextUtils.isEmpty(string) && string.length() <= 1) {
            result = ConsentStateParser.parse(string.charAt(0));
        }
        return new TypedDelegate(result, (byte) 7);
    }

    // rethrows checked exceptions from the binder call without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast unchecked, so the original throwable propagates as is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
