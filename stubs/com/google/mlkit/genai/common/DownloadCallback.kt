// Stand-in for ML Kit GenAI's model download callback (see prompt/GenerativeModel).
package com.google.mlkit.genai.common

interface DownloadCallback {
    fun onDownloadStarted(bytesToDownload: Long)
    fun onDownloadProgress(totalBytesDownloaded: Long)
    fun onDownloadCompleted()
    fun onDownloadFailed(e: GenAiException)
}

class GenAiException(message: String) : Exception(message)
