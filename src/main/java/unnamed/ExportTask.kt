package unnamed

import net.raltatia.category_notes.ui.ActivityView

/**
 * Writes the viewer's memo into the app's output folder as txt or pdf, to be shared.
 */
class ExportTask(val activity: ActivityView, val fileName: String) {
    fun execute(): ExportResult =
        if (activity.pdfOutput) NoteExporter.exportNotesToPdf(activity, null, fileName, activity.recno)
        else NoteExporter.exportNotesToText(activity, null, fileName, activity.recno)
}
