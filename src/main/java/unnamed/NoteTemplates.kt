/*
 * Builds a prompt by filling a raw-resource template with the note and an optional question, then
 * sends it to one shared, lazily created GeminiClient. It returns the first candidate's trimmed
 * text, or an empty string when the input is blank or no candidate comes back. The download flow
 * uses that same client.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import net.raltatia.category_notes.R

object NoteTemplates {
  /**
   * Created on first access, so every call shares one client.
   */
  val clientLazy = lazy {
    GeminiClient()
  }

  suspend fun runAction(
    context: Context,
    action: AssistMode,
    noteText: String
  ): String {
    if (noteText.isBlank()) return ""

    val templateId = when (action) {
      AssistMode.Organize -> R.raw.note_organize
      AssistMode.Summary -> R.raw.note_summary
      AssistMode.Bulletize -> R.raw.note_bullet
      AssistMode.Extract -> R.raw.note_todo
      AssistMode.Continue -> R.raw.note_continue
    }

    // Actions have no question, so any {{QUESTION}} in these templates becomes empty.
    val prompt = fillTemplate(context, templateId, noteText, question = "")
    val client = clientLazy.value
    val resp = client.generate(prompt)
    val text = resp.candidates.firstOrNull()?.text?.trim()
    return text ?: ""
  }

  suspend fun askModel(
    context: Context,
    noteText: String,
    question: String
  ): String {
    if (noteText.isBlank() || question.isBlank()) return ""

    val templateId = R.raw.note_ask

    val prompt = fillTemplate(context, templateId, noteText, question)
    val client = clientLazy.value
    val resp = client.generate(prompt)
    val text = resp.candidates.firstOrNull()?.text?.trim()

    return text ?: ""
  }

  fun downloadFeaturesFlow(): Flow<AiUiState> {
    val client = clientLazy.value
    val model = client.model
    val downloader = client.downloader
    // callbackFlow runs forwardDownload only when the flow is collected, and again for each
    // collector.
    return callbackFlow { downloader.forwardDownload(this, model::downloadFeatures) }
  }

  private val placeholderPattern = Regex("\\{\\{(NOTE|QUESTION)\\}\\}")

  private fun fillTemplate(
    context: Context,
    id: Int,
    noteText: String,
    question: String
  ): String {
    val template = context.resources.openRawResource(id).bufferedReader().use { it.readText() }

    // {{NOTE}} takes the note text, {{QUESTION}} the question
    return placeholderPattern.replace(template) {
      // One pass replaces both placeholders, so braces inside the note are never expanded again;
      // "Q: {{QUESTION}}" with question "why" gives "Q: why".
      if (it.groupValues[1] == "NOTE") noteText else question
    }
  }
}
