/*
 * Three private suspend functions, each forwarding directly to the matching ActivityView refresh,
 * share or update method.
 */
package unnamed

import net.raltatia.category_notes.ui.ActivityView

private suspend fun refreshAiMenuVisibilityOf(view: ActivityView) {
    view.refreshAiMenuVisibility()
}

private suspend fun shareExportedFileOf(view: ActivityView) {
    view.shareExportedFile()
}

private suspend fun updateAiMenuStateOf(view: ActivityView) {
    view.updateAiMenuState()
}
