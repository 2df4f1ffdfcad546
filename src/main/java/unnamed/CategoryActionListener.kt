/*
 * Dialog click listener for a category page's title menu that acts on the item tapped, given as
 * which. Renaming and setting a password each open a TextInputDialogFragment whose result goes to
 * the fragment's mTitleClickListener under a MultiCallback dialog key. The icon item opens an icon
 * list. Any other index hides the category through ActivityCateConf.
 */
package unnamed

import android.content.ContentValues
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import net.raltatia.category_notes.R
import net.raltatia.category_notes.ui.ActivityCateConf

/**
 * The actions of a category page's title: 0 rename, 1 change the icon, 2 set or remove the
 * password, 3 hide the category.
 */
class CategoryActionListener(val fragment: CategoryFragment, val kind: Byte) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The category and fragment manager are read at click time, so every action applies to the
        // category the fragment holds at that moment.
        val category = fragment.mCategory
        val fm = fragment.childFragmentManager
        when (which) {
            0 -> DialogUtils.show(fm, TextInputDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt("title_id", R.string.dialog_title_changetitle)
                    putString("label", fragment.getString(R.string.hint_title))
                    putString("text", category.title)
                }
            }, MultiCallback.DIALOG_TITLE, fragment.viewLifecycleOwner, fragment.mTitleClickListener)
            1 -> pickIcon()
            // Unlike the rename dialog, this one passes no starting text and sets required to
            // false and password to true.
            2 -> DialogUtils.show(fm, TextInputDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt("title_id", R.string.dialog_title_password)
                    putString("label", fragment.getString(R.string.hint_password_empty_removes))
                    putBoolean("required", false)
                    putBoolean("password", true)
                }
            }, MultiCallback.DIALOG_PASSWORD, fragment.viewLifecycleOwner, fragment.mTitleClickListener)
            // The category goes to the end of the enabled ones first, so that they keep sorts 1..n.
            else -> (fragment.requireActivity() as ActivityCateConf).run {
                // Worked example: with 5 pages and this category at sort 2, it moves from 2 to 5
                // before setCategoryEnabled(id, 0) hides it.
                reorderCategory(category.id, category.sort, mPagerAdapterCate.items.size, false)
                setCategoryEnabled(category.id, 0)
            }
        }
    }

    /** The 45 icons in a list; the one picked becomes the category's icon. */
    private fun pickIcon() {
        val context = fragment.requireContext()
        val icons = IconResources.iconList().toList()
        // A layout id of 0 is passed because getView builds each row itself as an ImageView and
        // never inflates a resource.
        val adapter = object : ArrayAdapter<Int>(context, 0, icons) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                // A recycled row is reused only if it is an ImageView; otherwise a new one with 12
                // dp of padding on each side is made.
                val view = convertView as? ImageView ?: ImageView(context).apply {
                    val pad = (12 * context.resources.displayMetrics.density).toInt()
                    setPadding(pad, pad, pad, pad)
                }
                view.setImageResource(getItem(position)!!)
                // The rows have no text, so the 1-based position gives each icon a content
                // description.
                view.contentDescription = (position + 1).toString()
                return view
            }
        }
        MaterialAlertDialogBuilder(context)
            .setTitle(R.string.dialog_title_changeicon)
            .setAdapter(adapter) { _, position -> MultiCallback(fragment, 4).updateCategory("icon_id", position + 1) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
