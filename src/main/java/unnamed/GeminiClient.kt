package unnamed

import com.google.common.util.concurrent.ListenableFuture
import com.google.mlkit.genai.prompt.GenerateContentResponse
import com.google.mlkit.genai.prompt.Generation
import com.google.mlkit.genai.prompt.GenerativeModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.guava.future

/**
 * The on-device model the AI helpers use: its state, its download and its answers.
 */
class GeminiClient {
    val model: GenerativeModel = Generation.getClient()
    val downloader = FeatureDownloader()

    /** The model's state: 0 unavailable, 1 downloadable, 2 downloading, 3 available. */
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    val featureStatus: ListenableFuture<Int>
        get() = GlobalScope.future(Dispatchers.Default) { model.checkStatus() }

    suspend fun generate(prompt: String): GenerateContentResponse = model.generateContent(prompt)
}
