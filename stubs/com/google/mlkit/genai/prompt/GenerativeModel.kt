// Stand-in for ML Kit GenAI's on-device model (Gemini Nano through AICore), which is not served
// and which this machine cannot run. The stand-in model is always available, downloads nothing,
// and answers a prompt with the prompt itself, so that the app's prompts can be seen.
package com.google.mlkit.genai.prompt

import com.google.mlkit.genai.common.DownloadCallback
import com.google.mlkit.genai.common.FeatureStatus

object Generation {
    fun getClient(): GenerativeModel = GenerativeModel()
}

class GenerativeModel internal constructor() {
    suspend fun checkStatus(): Int = FeatureStatus.AVAILABLE

    /** Nothing to download: the download completes at once. */
    fun downloadFeatures(callback: DownloadCallback) {
        callback.onDownloadStarted(0)
        callback.onDownloadCompleted()
    }

    suspend fun generateContent(prompt: String): GenerateContentResponse =
        GenerateContentResponse(listOf(Candidate(prompt)))
}

class GenerateContentResponse(val candidates: List<Candidate>)

class Candidate(val text: String?)
