// Stand-in for ML Kit GenAI's on-device model (Gemini Nano through AICore), which is not served
// and which this machine cannot run. The stand-in model is available unless a test says otherwise,
// downloads nothing of its own, and answers a prompt with the prompt itself, so that the app's
// prompts can be seen.
package com.google.mlkit.genai.prompt

import com.google.mlkit.genai.common.DownloadCallback
import com.google.mlkit.genai.common.GenAiException
import com.google.mlkit.genai.common.FeatureStatus

object Generation {
    /** The model's FeatureStatus; only a test sets another. */
    @JvmStatic
    var status = FeatureStatus.AVAILABLE

    fun getClient(): GenerativeModel = GenerativeModel()
}

class GenerativeModel internal constructor() {
    suspend fun checkStatus(): Int = Generation.status

    /** A model this device can't have fails; any other completes at once and is then available. */
    fun downloadFeatures(callback: DownloadCallback) {
        if (Generation.status == FeatureStatus.UNAVAILABLE) {
            callback.onDownloadFailed(GenAiException("The model is not available on this device"))
            return
        }
        callback.onDownloadStarted(0)
        Generation.status = FeatureStatus.AVAILABLE
        callback.onDownloadCompleted()
    }

    suspend fun generateContent(prompt: String): GenerateContentResponse =
        GenerateContentResponse(listOf(Candidate(prompt)))
}

class GenerateContentResponse(val candidates: List<Candidate>)

class Candidate(val text: String?)
