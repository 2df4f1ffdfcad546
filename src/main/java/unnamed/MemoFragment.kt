/*
 * Shows the memos of one category as a list and switches between list, empty, progress and lock
 * views according to the category's lock flag. onCreateView reads the tab position and category
 * from the arguments, wires the buttons and adapter, then starts loadMemos, which fetches rows on
 * the IO dispatcher. checkPassword and updateLock write the lock column of the CATEGORY table and
 * mirror it into category.lock, which updateLockState reads to pick the visible views.
 * exportAndShare needs memo and exportType set first, writes a txt or pdf file off the main thread
 * and offers it through a share chooser.
 */
package unnamed

import android.content.ContentValues
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import net.raltatia.category_notes.R
import net.raltatia.category_notes.model.Category
import net.raltatia.category_notes.model.Memo
import net.raltatia.category_notes.ui.ActivityMain

/**
 * Tag for the progress dialog in checkPassword and exportAndShare; both look it up to dismiss any
 * leftover dialog before showing a new one and to dismiss their own when done.
 */
private const val DIALOG_PROGRESS_WAIT = "DIALOG_PROGRESS_WAIT"

/**
 * メモリスト表示画面
 */
class MemoFragment : Fragment() {

    /**
     * Page index from the "position" argument; updateSubtitle compares it with the pager's current
     * item so only the visible tab writes the subtitle.
     */
    private var tabPosition = 0
    /**
     * The lock field is 1 when locked; checkPassword and updateLock change this in-memory copy
     * after updating the database row.
     */
    lateinit var category: Category

    lateinit var recyclerView: RecyclerView
    lateinit var emptyLayout: LinearLayout
    private lateinit var progressLayout: LinearLayout
    private lateinit var lockLayout: LinearLayout
    lateinit var passwordEdit: EditText
    private lateinit var lockButton: FloatingActionButton

    /**
     * Must be set before exportAndShare runs, since its recno selects what gets exported.
     */
    lateinit var memo: Memo
    var fileUri: Uri? = null
    /**
     * Chooses the exporter, the file extension and the share MIME type together.
     */
    var exportType = 0 //0:txt, 1:pdf

    lateinit var adapter: MemoListAdapter

    lateinit var launcher: ActivityResultLauncher<Intent>

    /**
     * Receives the results of activities started through launcher.
     */
    val lockObserver = LockObserver(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.fragment_memo, container, false)
        tabPosition = requireArguments().getInt("position")
        // Throws if the arguments hold no parcelable under "category".
        category = BundleCompat.getParcelable(requireArguments(), "category", Category::class.java)!!
        emptyLayout = view.findViewById(R.id.ll_empty)
        progressLayout = view.findViewById(R.id.ll_progress)
        lockLayout = view.findViewById(R.id.LL_LOCK)
        passwordEdit = view.findViewById(R.id.ET_PASSWORD)
        val buttonOpen: View = view.findViewById(R.id.B_UNLOCK)
        // Both buttons share one listener class; the second argument is 0 for the unlock button
        // and 1 for the lock button.
        buttonOpen.setOnClickListener(UnlockClickListener(this, 0))
        lockButton = view.findViewById(R.id.B_LOCK)
        lockButton.setOnClickListener(UnlockClickListener(this, 1))
        adapter = MemoListAdapter(requireContext(), ArrayList<Memo?>())
        adapter.clickListener = MemoHolderCallback(this)
        adapter.longClickListener = MemoItemCallback(this, 0)
        recyclerView = view.findViewById(R.id.RV_MAIN)
        recyclerView.setHasFixedSize(true) //サイズ変更無し
        recyclerView.setLayoutManager(LinearLayoutManager(requireContext()))
        recyclerView.setAdapter(adapter)

        launcher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            lockObserver
        )

        // lifecycleScope is cancelled when the fragment is destroyed, which also stops a pending
        // load.
        lifecycleScope.launch {
            loadMemos()
        }

        return view
    }

    suspend fun loadMemos() {
        emptyLayout.visibility = View.GONE
        progressLayout.visibility = View.VISIBLE
        recyclerView.visibility = View.GONE

        // Stays null if the load throws, so the adapter keeps its current list.
        var tmpList: MutableList<Memo>? = null

        try {
            withContext(Dispatchers.IO) {
                tmpList = DatabaseHelper.loadAllMemos(requireContext(), category)
            }
        } catch (e: Exception) {
            // isAdded is checked first because requireContext throws once detached; an early
            // return leaves the progress layout showing.
            if (!isAdded ||
                UiUtils.handleException(requireContext(), e)) return
        }

        progressLayout.visibility = View.GONE

        tmpList?.let {
            // Runs before the list is filled because it decides whether recyclerView is visible;
            // for a locked category the list stays hidden.
            updateLockState()
            adapter.memos = it
            adapter.notifyDataSetChanged()
            updateSubtitle()
        }

        // Checked after both paths, so the empty view also appears when a failed load leaves the
        // initial empty list.
        if (adapter.memos.size == 0) {
            emptyLayout.visibility = View.VISIBLE
        }
    }

    suspend fun checkPassword(password: String) {
        val fm: FragmentManager = requireFragmentManager()

        val message = getString(R.string.msg_please_wait)
        MessageDialogFragment().apply {
            arguments = bundleOf(
                "message" to message,
                "cancelable" to false
            )
            // Showing a dialog after state is saved would throw, so the dialog is skipped while
            // the password check still runs.
            if (!fm.isStateSaved) {
                val dialog = fm.findFragmentByTag(DIALOG_PROGRESS_WAIT)
                (dialog as? DialogFragment)?.dismiss()
                try {
                    // Commits the dismissal before show reuses the same tag; any exception here is
                    // ignored.
                    fm.executePendingTransactions()
                } catch (ignore: Throwable) {
                }

                this.show(fm, DIALOG_PROGRESS_WAIT)

                try {
                    fm.executePendingTransactions()
                } catch (ignore: Throwable) {
                }
            }
        }

        var result: ExportResult? = null
        try {
            result = withContext(Dispatchers.IO) {
                // The stored value is a SHA-256 of the input joined to the salt with an
                // underscore, e.g. input "abc" and salt "x" are hashed as "abc_x".
                val realPassword = StringUtils.sha256(
                    password + '_' + category.salt
                )
                if (realPassword != category.password) {
                    // A wrong password yields a non-null result whose message becomes the toast
                    // shown below.
                    return@withContext ExportResult(
                        true,
                        getString(R.string.msg_incorrect_password_retry)
                    )
                }

                val helper = DatabaseHelper.getInstance(requireContext())
                var db: SQLiteDatabase? = null
                try {
                    db = helper.writableDatabase
                    db.beginTransactionNonExclusive()
                    val values = ContentValues()
                    values.put("lock", 0)
                    db.update(
                        "CATEGORY", values, "id = ?",
                        arrayOf(
                            category.id.toString()
                        )
                    )
                    category.lock = 0
                    db.setTransactionSuccessful()
                } finally {
                    DatabaseHelper.closeDatabase(db)
                }
                // Null signals success, so the code below calls updateLockState instead of showing
                // a toast.
                null
            }
        } catch (e: Exception) {
            if (isAdded) UiUtils.handleException(requireContext(), e)
        } finally {
            // Runs on success, mismatch, exception and cancellation, so the progress dialog never
            // stays up.
            val dialog: Fragment? = fm.findFragmentByTag(DIALOG_PROGRESS_WAIT)
            (dialog as? DialogFragment)?.dismiss()
            try {
                fm.executePendingTransactions()
            } catch (ignore: Throwable) {
            }
        }

        // An exception also leaves result null, so updateLockState runs in that case too.
        result?.let {
            UiUtils.showToast(
                requireContext(),
                it.message,
                Toast.LENGTH_SHORT
            )
        } ?: updateLockState()
    }

    suspend fun exportAndShare() {
        val fm: FragmentManager = requireFragmentManager()

        val message = getString(R.string.msg_please_wait)
        MessageDialogFragment().apply {
            arguments = bundleOf(
                "message" to message,
                "cancelable" to false
            )
            if (!fm.isStateSaved) {
                val dialog: Fragment? = fm.findFragmentByTag(DIALOG_PROGRESS_WAIT)
                (dialog as? DialogFragment)?.dismiss()
                try {
                    fm.executePendingTransactions()
                } catch (ignore: Throwable) {
                }

                this.show(fm, DIALOG_PROGRESS_WAIT)

                try {
                    fm.executePendingTransactions()
                } catch (ignore: Throwable) {
                }
            }
        }

        // The name is the app name plus ".txt" when exportType is 0, otherwise ".pdf".
        val fileName = getString(R.string.app_name) + '.' + (if (exportType == 0) "txt" else "pdf")
        var result: ExportResult? = null
        try {
            result = withContext(Dispatchers.IO) {
                if (exportType == 0) NoteExporter.exportNotesToText(requireContext(), null, fileName, memo.recno) else NoteExporter.exportNotesToPdf(requireContext(), null, fileName, memo.recno)
            }
        } catch (e: Exception) {
            if (isAdded) UiUtils.handleException(requireContext(), e)
        } finally {
            val dialog: Fragment? = fm.findFragmentByTag(DIALOG_PROGRESS_WAIT)
            (dialog as? DialogFragment)?.dismiss()
            try {
                fm.executePendingTransactions()
            } catch (ignore: Throwable) {
            }
        }

        result?.let {
            if (!it.isError) {
                try {
                    // Looks for the exported file under filesDir/output using the same fileName
                    // passed to the exporter.
                    val file = File(requireContext().filesDir.absolutePath
                            + "/output/" + fileName)
                    val intent = Intent()
                    intent.setAction(Intent.ACTION_SEND)
                    intent.setType(
                        if (exportType == 0) "text/plain" else "application/pdf"
                    )

                    intent.putExtra(
                        Intent.EXTRA_STREAM,
                        FileProvider.getUriForFile(
                            requireContext(),
                            requireContext().packageName + ".fileprovider",
                            file
                        )
                    )

                    //Grant temporary read permission to the content URI
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

                    val intent4 = Intent.createChooser(intent, getString(R.string.menu_send))
                    // NEW_TASK with CLEAR_TASK launches the chooser as a fresh task.
                    intent4.flags = (Intent.FLAG_ACTIVITY_NEW_TASK
                            or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(intent4)
                } catch (e: Exception) {
                    UiUtils.handleException(requireContext(), e)
                }
            } else {
                // An export that reports isError shows its message instead of sharing.
                UiUtils.showToast(requireContext(), it.message, Toast.LENGTH_SHORT)
            }
        }
    }

    /**
     * Does nothing unless the host is ActivityMain and this fragment's tab is the pager's current
     * page; the count goes through the str_count format string.
     */
    fun updateSubtitle() {
        val activity = requireActivity()

        if (activity is ActivityMain) {
            if ((tabPosition == (activity).pager.currentItem)) {
                (activity).subtitleView.text = String.format(
                    getString(R.string.str_count),
                    adapter.memos.size
                )
            }
        }
    }

    /**
     * Runs synchronously on the caller's thread and writes the requested lock value for
     * categoryId, mirroring it into category.
     */
    fun updateLock(categoryId: Int, lock: Int) {
        var db: SQLiteDatabase? = null
        try {
            val helper = DatabaseHelper.getInstance(requireContext())
            db = helper.writableDatabase
            db.beginTransactionNonExclusive()
            val values = ContentValues()
            values.put("lock", lock)
            db.update(
                "CATEGORY", values, "id = ?",
                arrayOf(
                    categoryId.toString()
                )
            )
            category.lock = lock
            db.setTransactionSuccessful()
        } catch (e: Exception) {
            UiUtils.handleException(requireContext(), e)
        } finally {
            // The finally block refreshes the views and shows the lock or unlock toast even when
            // the update threw, so the toast reflects the requested value, not the stored one.
            DatabaseHelper.closeDatabase(db)
            updateLockState()

            UiUtils.showToast(
                requireContext(),
                getString((if (lock == 0) R.string.msg_password_unlock else R.string.msg_password_lock)),
                Toast.LENGTH_SHORT
            )
        }
    }

    private fun updateLockState() {
        // Locked hides the list and lock button and shows the password panel; unlocked shows the
        // list and offers the lock button only when the category has a non-blank password.
        if (category.lock == 1) {
            recyclerView.visibility = View.GONE
            lockLayout.visibility = View.VISIBLE
            lockButton.visibility = View.GONE
        } else {
            recyclerView.visibility = View.VISIBLE
            lockLayout.visibility = View.GONE
            val password = category.password
            if (password != null && !password.isBlank()) {
                lockButton.visibility = View.VISIBLE
            } else {
                lockButton.visibility = View.GONE
            }
        }

        // Clears any typed password whichever state was applied.
        passwordEdit.setText("")
    }
}
