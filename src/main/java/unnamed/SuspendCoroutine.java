/*
 * create, invoke and invokeSuspend all switch on stateIndex with the same numbering, so one index
 * picks one behavior throughout. invoke usually gets a fresh instance from create and runs its
 * invokeSuspend with Unit; cases 3, 6 and 7 drop the body's result and return Unit. create copies
 * payload and, in most cases, stores its scope argument as receiver, while cases 0, 6 and the
 * default carry this.receiver over. The bodies cover: reading text from a URI, calling a callback
 * with a scope value, comparing versions, attaching or cancelling on a lifecycle, blocking on
 * launched work, checking preference keys, installing a banner, replacing map contents, looking up
 * a map key and loading a cache index.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.google.android.libraries.ads.mobile.sdk.banner.AdView;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;

import net.raltatia.category_notes.R;
import net.raltatia.category_notes.ui.ActivityEdit;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Suspend lambda shared by several call sites; {@code stateIndex} selects which body runs.
 */
public final class SuspendCoroutine extends SuspendLambda implements SuspendFunction2 {
    public final byte stateIndex;
    public Object receiver;
    public final Object payload;

    /**
     * Used where the body needs a receiver fixed at construction (cases 0, 6 and 9); the other
     * cases set receiver after construction, in create.
     */
    public SuspendCoroutine(Object receiver, Object payload, Continuation continuation, byte action) {
        this.stateIndex = action;
        this.receiver = receiver;
        this.payload = payload;
        super(2, continuation);
    }

    public SuspendCoroutine(Object payload, Continuation continuation, byte action) {
        this.stateIndex = action;
        this.payload = payload;
        super(2, continuation);
    }

    /**
     * Fixes stateIndex at 1, and create's case 1 relies on it to rebuild the callback lambda.
     */
    public SuspendCoroutine(Continuation continuation, ScopeValueCallback action) {
        this.stateIndex = 1;
        this.payload = action;
        super(2, continuation);
    }

    @Override
    public final Continuation create(Continuation continuation, Object object) {
        byte state = this.stateIndex;
        Object object2 = this.payload;
        switch (state) {
            case 0:
                // Case 0 ignores the object argument and keeps the ActivityEdit receiver, so the
                // activity must already be set on this instance.
                return new SuspendCoroutine((ActivityEdit) this.receiver, (Uri) object2, continuation, (byte) 0);
            case 1: {
                SuspendCoroutine suspendCoroutine = new SuspendCoroutine(continuation, (ScopeValueCallback) object2);
                // The constructor used here takes no receiver, so the scope argument from invoke
                // is stored afterwards; invokeSuspend reads it from receiver.
                suspendCoroutine.receiver = object;
                return suspendCoroutine;
            }
            case 2: {
                SuspendCoroutine suspendCoroutine = new SuspendCoroutine((VersionedState) object2, continuation, (byte) 2);
                suspendCoroutine.receiver = object;
                return suspendCoroutine;
            }
            case 3: {
                SuspendCoroutine suspendCoroutine = new SuspendCoroutine((LifecycleScope) object2, continuation, (byte) 3);
                suspendCoroutine.receiver = (CoroutineScope) object;
                return suspendCoroutine;
            }
            case 4: {
                SuspendCoroutine suspendCoroutine = new SuspendCoroutine((SuspendFunction2) object2, continuation, (byte) 4);
                suspendCoroutine.receiver = (CoroutineScope) object;
                return suspendCoroutine;
            }
            case 5: {
                SuspendCoroutine suspendCoroutine = new SuspendCoroutine((Set) object2, continuation, (byte) 5);
                suspendCoroutine.receiver = object;
                return suspendCoroutine;
            }
            case 6:
                return new SuspendCoroutine((AdView) this.receiver, (LoadedBanner) object2, continuation, (byte) 6);
            case 7: {
                SuspendCoroutine suspendCoroutine = new SuspendCoroutine((Map) object2, continuation, (byte) 7);
                suspendCoroutine.receiver = object;
                return suspendCoroutine;
            }
            case 8: {
                SuspendCoroutine suspendCoroutine = new SuspendCoroutine((String) object2, continuation, (byte) 8);
                suspendCoroutine.receiver = object;
                return suspendCoroutine;
            }
            default:
                // Any stateIndex above 8 ends up here and is rebuilt as index 9, with the cache
                // manager as receiver and the Context as payload.
                return new SuspendCoroutine((CacheFileManager) this.receiver, (Context) object2, continuation, (byte) 9);
        }
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        byte state = this.stateIndex;
        Unit unit = Unit.INSTANCE;
        // Each case casts the first argument to the type its body expects, so a mismatched
        // argument fails with ClassCastException before any work runs.
        switch (state) {
            case 0: {
                CoroutineScope coroutineScope = (CoroutineScope) object;
                return ((SuspendCoroutine) this.create((Continuation) object2, coroutineScope)).invokeSuspend(unit);
            }
            case 1: {
                ReceiverScope receiverScope = (ReceiverScope) object;
                return ((SuspendCoroutine) this.create((Continuation) object2, receiverScope)).invokeSuspend(unit);
            }
            case 2: {
                VersionedState versionedState = (VersionedState) object;
                return ((SuspendCoroutine) this.create((Continuation) object2, versionedState)).invokeSuspend(unit);
            }
            case 3: {
                CoroutineScope coroutineScope = (CoroutineScope) object;
                ((SuspendCoroutine) this.create((Continuation) object2, coroutineScope)).invokeSuspend(unit);
                // The body's result is discarded and Unit is returned, even if invokeSuspend
                // suspended.
                return unit;
            }
            case 4: {
                CoroutineScope coroutineScope = (CoroutineScope) object;
                return ((SuspendCoroutine) this.create((Continuation) object2, coroutineScope)).invokeSuspend(unit);
            }
            case 5: {
                PreferenceSnapshot snapshot = (PreferenceSnapshot) object;
                return ((SuspendCoroutine) this.create((Continuation) object2, snapshot)).invokeSuspend(unit);
            }
            case 6: {
                CoroutineScope coroutineScope = (CoroutineScope) object;
                Continuation continuation = (Continuation) object2;
                // Builds the instance directly instead of going through create; the effect is the
                // same, because create's case 6 also ignores the scope argument.
                new SuspendCoroutine((AdView) this.receiver, (LoadedBanner) this.payload, continuation, (byte) 6).invokeSuspend(unit);
                return unit;
            }
            case 7: {
                Map map = (Map) object;
                ((SuspendCoroutine) this.create((Continuation) object2, map)).invokeSuspend(unit);
                return unit;
            }
            case 8: {
                Map map = (Map) object;
                return ((SuspendCoroutine) this.create((Continuation) object2, map)).invokeSuspend(unit);
            }
            default: {
                CoroutineScope coroutineScope = (CoroutineScope) object;
                return ((SuspendCoroutine) this.create((Continuation) object2, coroutineScope)).invokeSuspend(unit);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object object) {
        byte state = this.stateIndex;
        boolean bl = true;
        Unit unit = Unit.INSTANCE;
        Object object2 = this.payload;
        switch (state) {
            case 0: {
                // Every body first passes the resumed value to ResultHelper2.throwOnFailure, and
                // only then does its own work.
                ResultHelper2.throwOnFailure(object);
                Context context = (ActivityEdit) this.receiver;
                Uri uri = (Uri) object2;
                // Returns the exporter's text directly, without suspending.
                return NoteExporter.readTextFromUri(context, uri);
            }
            case 1: {
                ResultHelper2.throwOnFailure(object);
                ReceiverScope receiverScope = (ReceiverScope) this.receiver;
                // getClass is used as a null check: a null receiver throws NullPointerException
                // here, before the cast.
                receiverScope.getClass();
                ScopeValue value = ((ReceiverScopeImpl) receiverScope).getValue();
                return ((ScopeValueCallback) object2).invoke(value);
            }
            case 2: {
                ResultHelper2.throwOnFailure(object);
                VersionedState versionedState = (VersionedState) this.receiver;
                // Returns true only for a DataState whose version is at most the payload's
                // version. For example, receiver version 3 against payload 5 gives true, version 6
                // gives false, and a non-DataState always gives false.
                return !(versionedState instanceof DataState) || versionedState.version > ((VersionedState) object2).version ? false : bl;
            }
            case 3: {
                ResultHelper2.throwOnFailure(object);
                CoroutineScope coroutineScope = (CoroutineScope) this.receiver;
                LifecycleScope lifecycleScope = (LifecycleScope) object2;
                LifecycleRegistry registry = lifecycleScope.lifecycle;
                // At or past INITIALIZED in the enum order, the scope is registered as an
                // observer; below it, the whole coroutine context is cancelled with no cause.
                if (registry.state.compareTo(LifecycleState.INITIALIZED) >= 0) {
                    registry.addObserver(lifecycleScope);
                } else {
                    CoroutineCancellation.cancel(coroutineScope.getCoroutineContext(), null);
                }
                return unit;
            }
            case 4: {
                ResultHelper2.throwOnFailure(object);
                // The context must hold an element under interceptorKey. If it does not, the
                // getClass check throws NullPointerException, and the cast requires that element
                // to be a Dispatcher.
                ContextElement element = ((CoroutineScope) this.receiver).getCoroutineContext().get(InterceptorKeys.interceptorKey);
                element.getClass();
                Dispatcher dispatcher = (Dispatcher) element;
                Object result = dispatcher;
                CompletableResult completableResult = new CompletableResult();
                LaunchLambda launchLambda = new LaunchLambda(completableResult, (SuspendFunction2) object2, null, (byte) 4);
                // The work is launched UNDISPATCHED on the global scope and completes
                // completableResult. If it finishes before launch returns, the loop is skipped and
                // getCompleted supplies the value.
                CoroutineBuilders.launch(GlobalCoroutineScope.INSTANCE, dispatcher, CoroutineStartMode.UNDISPATCHED, launchLambda);
                while (!completableResult.isCompleted()) {
                    try {
                        // runBlocking may throw InterruptedException without declaring it
                        if (false) {
                            throw (InterruptedException) null;
                        }
                        // Otherwise runBlocking waits on the same dispatcher for the result and
                        // returns it straight away.
                        result = BlockingBuilders.runBlocking(dispatcher, new AwaitLambda(completableResult, null, (byte) 0));
                    } catch (InterruptedException interruptedException) {
                        // After an interrupt, completion is checked again and the wait restarts,
                        // so the interrupt is swallowed rather than passed on.
                        continue;
                    }
                    return result;
                }
                result = completableResult.getCompleted();
                return result;
            }
            case 5: {
                ResultHelper2.throwOnFailure(object);
                // Gathers the names of all stored preference keys into a list sized by sizeHint,
                // so the check below compares names against names.
                Iterable iterable = (Iterable) ((PreferenceSnapshot) this.receiver).asMap().keySet();
                ArrayList arrayList = new ArrayList<>(CollectionUtils.sizeHint(iterable));
                for (PreferenceKey key : (Iterable<PreferenceKey>) iterable) {
                    arrayList.add(key.name);
                }
                Set set = (Set) object2;
                // The AllKeysMarker set skips checking and yields true. For any other set, with
                // stored keys {a, b}: requesting {a, c} gives true, {a} gives false and an empty
                // set gives false.
                if (set != AllKeysMarker.INSTANCE) {
                    Iterable keys = (Iterable) set;
                    // true when some requested key is missing from the stored keys
                    check: {
                        if (!(keys instanceof Collection) || !((Collection) keys).isEmpty()) {
                            Iterator iterator = keys.iterator();
                            do {
                                if (!iterator.hasNext()) {
                                    break check;
                                }
                            } while (arrayList.contains((String) iterator.next()));
                            return bl;
                        }
                    }
                    bl = false;
                }
                return bl;
            }
            case 6: {
                ResultHelper2.throwOnFailure(object);
                AdView adView = (AdView) this.receiver;
                LoadedBanner loadedBanner = (LoadedBanner) object2;
                int ignored = AdView.d;
                Context context = adView.getContext();
                Activity activity;
                // activity stays null for a non-Activity context, and then the SDK call that needs
                // it below is skipped.
                if (context instanceof Activity) {
                    activity = (Activity) context;
                } else {
                    activity = null;
                }
                // Old children are removed first so that the new banner view ends up as the only
                // child.
                adView.removeAllViews();
                adView.a = loadedBanner;
                ads_mobile_sdk.b63 b = (ads_mobile_sdk.b63) loadedBanner;
                adView.b = ((ads_mobile_sdk.hm1) b.e.u.a("The backing field has not yet been initialized.")).l();
                adView.b();
                if (activity != null) {
                    SdkComponentHolder.INSTANCE.getClass();
                    ((ads_mobile_sdk.i0) ((ads_mobile_sdk.sg0) ads_mobile_sdk.z01.a()).G.get()).a$1(activity, 4);
                }
                View bannerView = b.c;
                // An Android View that already has a parent cannot be added to another one, so it
                // is detached from its old ViewGroup before addView.
                ViewParent parent = bannerView.getParent();
                if (parent instanceof ViewGroup) {
                    String source = ((AdResponseSource) loadedBanner).getAd().getResponseInfo().b();
                    SdkLogger logger = ads_mobile_sdk.f11.a;
                    ads_mobile_sdk.f11.c("Banner view provided from " + source
                            + " already has a parent view. Removing its old parent.", null);
                    ((ViewGroup) parent).removeView(bannerView);
                }
                adView.addView(bannerView);
                return unit;
            }
            case 7: {
                ResultHelper2.throwOnFailure(object);
                Map map = (Map) this.receiver;
                // Clearing before putAll makes the receiver end up with exactly the payload's
                // entries; keys missing from the payload are dropped.
                map.clear();
                map.putAll((Map) object2);
                return unit;
            }
            case 8: {
                ResultHelper2.throwOnFailure(object);
                Map map = (Map) this.receiver;
                // Returns null both when the key is absent and when it maps to null.
                return map.get((String) object2);
            }
            default: {
                ResultHelper2.throwOnFailure(object);
                CacheFileManager manager = (CacheFileManager) this.receiver;
                Context context = (Context) object2;
                // The index is read from a file named "index" in the manager's cache directory; if
                // the file is missing, the method goes straight to the empty list.
                File file = new File(manager.getCacheDirectory(context), "index");
                if (file.exists()) {
                    try {
                        // readText may throw IOException without declaring it
                        if (false) {
                            throw (IOException) null;
                        }
                        String text = FileTextReader.readText(file);
                        // Blank content also falls through to the empty list, and the file is left
                        // in place.
                        if (!StringUtils.isBlank(text)) {
                            return CacheFileManager.parseIndex(manager, new JSONArray(text));
                        }
                    } catch (IOException ex) {
                        // A read failure is logged and the file is kept, so a later call can try
                        // again.
                        Log.e("CacheFileManager", "Failed to read cache index file.", ex);
                    } catch (JSONException ex) {
                        Log.e("CacheFileManager", "Cache index file is corrupted.", ex);
                        // Unparseable JSON is logged and the file is deleted, so the next load
                        // finds no file and returns the empty list.
                        file.delete();
                    }
                }
                return EmptyList.INSTANCE;
            }
        }
    }
}
