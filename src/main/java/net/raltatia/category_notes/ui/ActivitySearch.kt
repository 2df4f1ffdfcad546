/*
 * Shows memos in a RecyclerView under a toolbar whose search field opens expanded, and runs list
 * loading, searching and exporting off the main thread. onCreate sets up an empty adapter, and
 * each onResume after the first calls loadMemos, which fills it from MemoListTask on
 * Dispatchers.IO. searchMemos and exportAndShare follow one pattern: show a non-cancelable wait
 * dialog tagged DIALOG_PROGRESS_WAIT, run SearchQueryCoroutine on Dispatchers.IO with mode byte 0
 * or 1, dismiss the dialog in finally, then report the ExportResult. exportAndShare reads
 * exportFormat for both the file extension and the MIME type, so it must be set before that call.
 */
package net.raltatia.category_notes.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import net.raltatia.category_notes.R
import net.raltatia.category_notes.model.Memo
import unnamed.ActivityRef
import unnamed.ExportResult
import unnamed.MemoHolderCallback
import unnamed.MemoItemCallback
import unnamed.MemoListAdapter
import unnamed.MemoListTask
import unnamed.MessageDialogFragment
import unnamed.QueryTextListener
import unnamed.SearchExpandListener
import unnamed.SearchQueryCoroutine
import unnamed.SearchResultListener
import unnamed.UiUtils
import unnamed.ViewUtils

class ActivitySearch : ActivityRef() {

    /** 0 のときはテキスト、それ以外は PDF で出力するのだ */
    var exportFormat   = INITIAL_VALUE
    var fileUri        : Uri? = null
    var query          = ""
    // 初回の onResume では処理を行わないのだ
    var searchPending  = false

    lateinit var adapter        : MemoListAdapter
    lateinit var progressLayout : LinearLayout
    lateinit var resultList     : RecyclerView

    var memo: Memo? = null

    /**
     * Registered in a property initializer, so it happens during construction, because
     * registerForActivityResult must be called before the activity reaches STARTED; results go to
     * a SearchResultListener bound to this activity.
     */
    val launcher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            SearchResultListener(this))

    val activityResultCallback =
        SearchResultListener(this)

    /**
     * Zero, so exportFormat starts out selecting plain text export.
     */
    companion object { const val INITIAL_VALUE = 0 }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate and setContentView so the window is edge to edge before the
        // layout is inflated.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // Set here rather than relying on the field's initial false, so every new instance,
        // including one recreated after a configuration change, skips its first resume.
        searchPending = true

        ViewUtils.applyInsets(findViewById(R.id.root_content), 24)
        ViewUtils.applyInsets(findViewById(R.id.RV_MAIN), 23)

        progressLayout = findViewById(R.id.ll_progress)

        // Starts with an empty list, which loadMemos later replaces wholesale through
        // adapter.memos.
        adapter = MemoListAdapter(this, ArrayList<Memo>())
        adapter.clickListener = MemoHolderCallback(this)
        adapter.longClickListener = MemoItemCallback(this, 0b00000011.toByte())

        resultList = findViewById(R.id.RV_MAIN)

        resultList.setHasFixedSize(true)
        // use a linear layout manager
        resultList.layoutManager = LinearLayoutManager(this)
        // set adapter
        resultList.adapter = adapter
    }

    /**
     * Create a menu in menu bar.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)
        val searchView = menu.findItem(R.id.M_SEARCH)
        if (searchView != null) {
            val sv = searchView.actionView as SearchView?
            if (sv != null) {
                sv.maxWidth = Int.MAX_VALUE
                sv.queryHint = getString(R.string.menu_search)
                sv.setOnQueryTextListener(QueryTextListener(this, 4.toByte()))
            }
            // The search opens expanded as soon as the menu is built; the expand listener is
            // attached afterwards, so it is not told about this first expansion, only about later
            // collapses and expansions.
            searchView.expandActionView()
            searchView.setOnActionExpandListener(SearchExpandListener(this))
        }

        // true を返し、メニューが表示されるようにするのだ
        return true
    }

    /**
     * Called when resume.
     * onCreate 直後の初回は何もしないのだ
     */
    override fun onResume() {
        super.onResume()
        if (!searchPending) {
            // Runs in lifecycleScope, so the load is cancelled if the activity is destroyed before
            // it finishes.
            lifecycleScope.launch { loadMemos() }
        }
        searchPending = false
    }

    /**
     * Runs the background task for the given text and shows its message.
     *
     * @param search 処理に渡す文字列
     */
    suspend fun searchMemos(search: String) {
        val fm: FragmentManager = supportFragmentManager
        val message = getString(R.string.msg_please_wait)
        val dlg = MessageDialogFragment()
        val b = Bundle()
        b.putString("message", message)
        b.putBoolean("cancelable", false)
        dlg.setArguments(b)

        // Once state is saved, show would throw, so the dialog is skipped and the work runs
        // without it; any dialog still left under the same tag is dismissed first so only one is
        // shown.
        if (!fm.isStateSaved()) {
            dismissProgress(fm)
            dlg.show(fm, "DIALOG_PROGRESS_WAIT")
            // Commits the show at once so dismissProgress can find the dialog by its tag later;
            // any exception from this is ignored.
            kotlin.runCatching { fm.executePendingTransactions() }
        }
        // region コルーチンを開始
        var result: ExportResult? = null
        try {
            val task = SearchQueryCoroutine(this, search, 0.toByte())
            // 処理の実施
            result = withContext(Dispatchers.IO) {
                task.run()
            }
        } catch (ex: Exception) {
            // When the handler returns true the method exits without a toast, though finally still
            // dismisses the dialog; when it returns false, result stays null and nothing is shown.
            if (UiUtils.handleException(this, ex))
                return
        } finally {
            dismissProgress(fm)
        }
        // endregion
        // region コルーチンの後処理
        if (result != null) UiUtils.showToast(this, result.message, Toast.LENGTH_SHORT)
        // endregion
    }

    /**
     * Load memos into the list.
     */
    suspend fun loadMemos() {
        progressLayout.visibility = View.VISIBLE
        resultList.visibility = View.GONE
        // region コルーチンを開始
        var list: MutableList<Memo>? = null
        try {
            val task = MemoListTask(this, 0.toByte())
            list = withContext(Dispatchers.IO) {
                task.run()
            }
        } catch (ex: Exception) {
            if (UiUtils.handleException(this, ex))
                return
        }
        progressLayout.visibility = View.GONE
        resultList.visibility = View.VISIBLE
        // endregion
        // region コルーチンの後処理
        if (list != null) {
            // The whole list is replaced, so notifyDataSetChanged redraws every row rather than
            // individual items.
            adapter.memos = list
            adapter.notifyDataSetChanged()
        }
        // endregion
    }

    /**
     * Export and share.
     */
    suspend fun exportAndShare() {
        val fm: FragmentManager =
            supportFragmentManager
        val message = getString(R.string.msg_please_wait)
        val dlg = MessageDialogFragment()
        val b = Bundle()
        b.putString("message", message)
        b.putBoolean("cancelable", false)
        dlg.setArguments(b)

        if (!fm.isStateSaved()) {
            dismissProgress(fm)
            dlg.show(fm, "DIALOG_PROGRESS_WAIT")
            kotlin.runCatching { fm.executePendingTransactions() }
        }
        // For example, if app_name resolves to Notes, exportFormat 0 gives Notes.txt and any other
        // value gives Notes.pdf; the same name is passed to the task and used again to locate the
        // output file.
        val fileName = (getString(R.string.app_name)
                + "."
                + if (exportFormat == 0) "txt" else "pdf")
        // region コルーチンを開始
        var result: ExportResult? = null
        try {
            val task = SearchQueryCoroutine(this, fileName, 1.toByte())
            result = withContext(Dispatchers.IO) {
                task.run()
            }
        } catch (ex: Exception) {
            if (UiUtils.handleException(this, ex))
                return
        } finally {
            dismissProgress(fm)
        }
        // endregion
        // region コルーチンの後処理
        if (result != null) {
            if (!result.isError) {
                try {
                    // A non-error result is expected to leave the file under filesDir/output with
                    // the name built above.
                    val file = File(filesDir.absolutePath + "/output/" + fileName)
                    val intent = Intent(Intent.ACTION_SEND).apply {
                        type = (if (exportFormat == 0) "text/plain" else "application/pdf")
                        // The authority must match a FileProvider declared in the manifest, and
                        // the file must lie in a path it exposes, or getUriForFile throws into the
                        // catch below; the read flag lets the receiving app open the content URI.
                        putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this@ActivitySearch, "$packageName.fileprovider", file))
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                    val chooser =
                        Intent.createChooser(intent, getString(R.string.menu_send)).apply {
                            // Launches the chooser in a new task and clears any existing task it
                            // would otherwise join.
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        }
                    startActivity(chooser)
                } catch (ex: Exception) {
                    UiUtils.handleException(this, ex)
                }
            } else {
                UiUtils.showToast(this, result.message, Toast.LENGTH_SHORT)
            }
        }
        // endregion
    }

    /**
     * Dismisses the wait dialog if one is attached under the tag and does nothing when none is
     * found; it then flushes the transaction at once so a following show does not overlap it.
     */
    private fun dismissProgress(fm: FragmentManager) {
        (fm.findFragmentByTag("DIALOG_PROGRESS_WAIT")
                as? DialogFragment)?.dismiss()
        kotlin.runCatching { fm.executePendingTransactions() }
    }
}
