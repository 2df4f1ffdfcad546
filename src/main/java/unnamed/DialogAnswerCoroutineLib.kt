/*
 * Suspend steps of ad loading that pass their arguments on to the loader and requester of the ads
 * library. Adapter creation waits in a cancellable coroutine that resumes with a failure result. A
 * URI request is sent with a zero timeout and with headers built for that URI.
 */
package unnamed

import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import kotlin.coroutines.resume
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The Google Mobile Ads loading steps merged into DialogAnswerCoroutine.
 */
class DialogAnswerCoroutineLib {

    /**
     * Passes every argument to the loader unchanged and returns once that call returns.
     */
    suspend fun loadEntry(
        loader: ads_mobile_sdk.sb3,
        entry: Map.Entry<*, *>,
        config: LoadConfig,
        params: Map<*, *>,
        adConfig: ads_mobile_sdk.a83,
        listener: LoadListener
    ) {
        loader.a(entry, config, params, adConfig, listener)
    }

    suspend fun instantiateAdapter(
        parameters: Bundle,
        extras: Bundle,
        listener: LoadListener,
        loader: ads_mobile_sdk.sb3,
        className: String,
        label: String
    ): Any? {
        // The adapter is created by class name before suspending, and a null result takes the
        // failure path below.
        val adapter = AdapterFactory.create(loader.e, className, true, null, 12)
        // Suspends until the continuation is resumed; cancelling the caller ends the wait.
        return suspendCancellableCoroutine { continuation ->
            SystemClock.elapsedRealtime().toDuration(DurationUnit.MILLISECONDS)
            if (adapter != null && adapter is ads_mobile_sdk.lb3) {
                val configuration = ads_mobile_sdk.cy3.a().a.c
                adapter.a.getVersionInfo()
                throw NullPointerException()
            }
            // Every adapter that is not an lb3 resumes with this failure result.
            continuation.resume(ads_mobile_sdk.db3(className, "Adapter failed to instantiate.", 1, 78))
        }
    }

    suspend fun requestUri(
        requester: UrlRequester,
        uri: Uri,
        ad: ads_mobile_sdk.l2,
        config: ads_mobile_sdk.uz,
        adInfo: ads_mobile_sdk.y3,
        flag: Boolean?
    ) {
        val settings = ad.x0
        val client = settings.a
        // The request is sent with a timeout of zero milliseconds.
        val timeout = 0.toDuration(DurationUnit.MILLISECONDS)
        val label = config.h
        // Throws ClassCastException when headerSource is not an hw.
        val headers = (requester.headerSource as ads_mobile_sdk.hw).a(uri)
        // The constant 1 and the flag, which may be null, are passed on unchanged.
        requester.request(uri, client, 1, timeout, label, headers, adInfo, ad, flag)
    }
}
