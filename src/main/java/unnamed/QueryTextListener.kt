package unnamed

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import net.raltatia.category_notes.ui.ActivitySearch

/**
 * The search field: every change of its text becomes the screen's query, trimmed, and the list
 * is searched again.
 */
class QueryTextListener(val activity: ActivitySearch, val kind: Byte) : SearchView.OnQueryTextListener {
    override fun onQueryTextChange(newText: String): Boolean {
        activity.query = newText.trim()
        activity.lifecycleScope.launch { activity.loadMemos() }
        return true
    }

    override fun onQueryTextSubmit(query: String): Boolean = onQueryTextChange(query)
}
