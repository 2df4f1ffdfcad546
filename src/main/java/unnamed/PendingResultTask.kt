package unnamed

import android.content.BroadcastReceiver
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * A receiver's work in the background (kind 4): runs the action, then finishes the receiver's
 * pending result, so the system may end the broadcast.
 */
class PendingResultTask(
    val action: suspend (CoroutineScope) -> Unit,
    val pendingResult: BroadcastReceiver.PendingResult,
    continuation: Continuation<*>?,
    val kind: Byte
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            action(scope)
        } finally {
            pendingResult.finish()
        }
    }
}
