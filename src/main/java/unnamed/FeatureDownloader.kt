/*
 * Bridges the model download's callbacks into a channel of AI menu states. Progress becomes
 * Checking with the bytes so far, completion sends Available and closes the channel, and failure
 * closes it with the exception.
 */
package unnamed

import com.google.mlkit.genai.common.DownloadCallback
import com.google.mlkit.genai.common.GenAiException
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * Turns the model download's callbacks into AI menu states, until the download ends.
 */
class FeatureDownloader {
    suspend fun forwardDownload(scope: ProducerScope<AiUiState>, start: (DownloadCallback) -> Unit) {
        start(object : DownloadCallback {
            override fun onDownloadStarted(bytesToDownload: Long) {
                scope.trySend(AiUiState.Checking(0))
            }

            override fun onDownloadProgress(totalBytesDownloaded: Long) {
                scope.trySend(AiUiState.Checking(totalBytesDownloaded))
            }

            override fun onDownloadCompleted() {
                scope.trySend(AiUiState.Available)
                scope.channel.close()
            }

            override fun onDownloadFailed(e: GenAiException) {
                scope.channel.close(e)
            }
        })
        // Keeps the producer suspended until one of the callbacks above closes the channel, so the
        // caller returns only when the download ends.
        scope.awaitClose { }
    }
}
