package net.raltatia.category_notes.ui

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The settings screen resumed: the AI status line is brought up to date.
 */
class SettingsResumeTask(
    val fragment: ActivitySetting.SettingsFragment,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        aiStatusUpdater(fragment)
    }
}
