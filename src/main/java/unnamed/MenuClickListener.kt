package unnamed

import android.content.DialogInterface
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import net.raltatia.category_notes.ui.ActivitySearch

/**
 * The format picked for a memo's send (menu item 6) or output (item 7): 0 txt, 1 pdf. Sending
 * exports and shares at once; output first asks for a folder.
 */
class MenuClickListener(val owner: Any, val item: Int, val kind: Byte) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (owner is MemoFragment) {
            owner.exportType = which
            if (item == 6) owner.viewLifecycleOwner.lifecycleScope.launch { owner.exportAndShare() }
            else owner.launcher.launch(Intent(Intent.ACTION_OPEN_DOCUMENT_TREE))
        } else if (owner is ActivitySearch) {
            owner.exportFormat = which
            if (item == 6) owner.lifecycleScope.launch { owner.exportAndShare() }
            else owner.launcher.launch(Intent(Intent.ACTION_OPEN_DOCUMENT_TREE))
        }
    }
}
