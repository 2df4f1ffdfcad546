// Stand-in for ML Kit GenAI's feature states (the on-device model, which this machine cannot run;
// see prompt/GenerativeModel).
package com.google.mlkit.genai.common

object FeatureStatus {
    const val UNAVAILABLE = 0
    const val DOWNLOADABLE = 1
    const val DOWNLOADING = 2
    const val AVAILABLE = 3
}
