package unnamed

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * The lock panel of a category page: kind 0 unlocks with the typed password, kind 1 locks the
 * category again.
 */
class UnlockClickListener(val fragment: MemoFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 0) {
            val password = fragment.passwordEdit.text.toString()
            fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.checkPassword(password) }
        } else {
            fragment.updateLock(fragment.category.id, 1)
        }
    }
}
