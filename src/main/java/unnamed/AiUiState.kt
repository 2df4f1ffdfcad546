package unnamed

/**
 * The AI menu's view of the model download: checking (with the bytes loaded so far) or available.
 */
sealed class AiUiState {
    data class Checking(val bytesDownloaded: Long) : AiUiState()
    object Available : AiUiState()
}
