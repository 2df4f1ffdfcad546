/*
 * Two suspending helpers that forward work to other components. loadAll wraps the operation
 * counter and count in a ProgressUpdater and starts a load through FeatureDownloader.
 * fetchAndRequest takes the list returned by source.h.a and passes it to source.i.
 */
package unnamed

import java.util.ArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlin.time.Duration

class LoadAllCoroutine {

    suspend fun loadAll(
        feature: FeatureDownloader,
        request: DownloadRequest,
        target: DownloadTarget,
        callback: DownloadCallback,
        operationId: AtomicInteger,
        count: Int
    ) {
        val progress = ProgressUpdater(operationId, count, target, 1.toByte())
        feature.load(request, target, true, callback, progress)
    }

    suspend fun fetchAndRequest(
        source: ads_mobile_sdk.pn2,
        parameters: ArrayList<*>,
        fetchParams: ads_mobile_sdk.uh3,
        loaded: ads_mobile_sdk.l2?,
        counter: Int,
        tag: String?
    ) {
        val results = source.h.a(parameters, fetchParams, loaded, counter, tag, Duration.ZERO) as List<*>
        val receiver = source.i
        // With a loaded value, the results go to requestAllWithAd together with fetchParams.b.b;
        // without one, they go to requestAll alone.
        if (loaded != null) {
            receiver.requestAllWithAd(results, loaded, fetchParams.b.b)
        } else {
            receiver.requestAll(results)
        }
    }
}
