package unnamed

import android.view.MenuItem
import net.raltatia.category_notes.ui.ActivitySearch

/**
 * The search field is open while the screen is: collapsing it closes the screen.
 */
class SearchExpandListener(val activity: ActivitySearch) : MenuItem.OnActionExpandListener {
    override fun onMenuItemActionExpand(item: MenuItem): Boolean = true

    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        activity.finish()
        return true
    }
}
