/*
 * Passes each AiUiState value to one of two activities chosen by kind: 0 casts target to
 * ActivityEdit and calls updateAiMenu, 1 casts it to ActivityView and calls
 * refreshAiMenuVisibility, and any other kind drops the value.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import net.raltatia.category_notes.ui.ActivityEdit
import net.raltatia.category_notes.ui.ActivityView

/**
 * Collector shared by several flows; [kind] selects which one it serves.
 **/
class CollectorRouter(
    @JvmField val target: Any?,
    @JvmField val kind: Byte,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind.toInt()) {
            0 -> {
                val aiUiState = value as AiUiState
                val activity = target as ActivityEdit
                // Only Available or any Checking state triggers the update; other states leave the
                // menu unchanged.
                if (aiUiState == AiUiState.Available || aiUiState is AiUiState.Checking) {
                    activity.updateAiMenu()
                }
                return
            }
            1 -> {
                val state = value as AiUiState
                val activity = target as ActivityView
                // Same filter as kind 0, so both activities react to identical states.
                if (state == AiUiState.Available || state is AiUiState.Checking) {
                    activity.refreshAiMenuVisibility()
                }
                return
            }
            else -> {
                return
            }
        }
    }
}
