package net.raltatia.category_notes.ui

import androidx.annotation.StringRes
import androidx.preference.PreferenceCategory
import com.google.mlkit.genai.common.FeatureStatus
import net.raltatia.category_notes.R
import kotlinx.coroutines.guava.await
import kotlin.coroutines.cancellation.CancellationException
import unnamed.NoteTemplates

suspend fun aiStatusUpdater(fragment: ActivitySetting.SettingsFragment) {
    // Returns without any change when the screen has no cate_ai category.
    val cateAi: PreferenceCategory = fragment.findPreference("cate_ai") ?: return
    // Any failure creating the client or awaiting status yields null, shown as unknown; a
    // cancellation (the screen left) ends the update.
    val status = runCatching {
        val genAiClient = NoteTemplates.clientLazy.value
        (genAiClient.featureStatus.await() as Number).toInt()
    }.getOrElse { if (it is CancellationException) throw it else null }
    val resId = status?.toSummaryResId() ?: R.string.ai_status_unknown
    cateAi.summary = fragment.getString(resId)
    // Passes false when the status is null or unavailable.
    cateAi.isEnabled = status != null && status != FeatureStatus.UNAVAILABLE
}

/** Gets the string resource ID describing the feature status. */
@StringRes
private fun Int.toSummaryResId(): Int = when (this) {
    FeatureStatus.UNAVAILABLE -> R.string.ai_status_unavailable
    FeatureStatus.AVAILABLE -> R.string.ai_status_available
    FeatureStatus.DOWNLOADABLE -> R.string.ai_status_downloadable
    FeatureStatus.DOWNLOADING -> R.string.ai_status_downloading
    else -> R.string.ai_status_unknown
}
