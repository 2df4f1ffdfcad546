/*
 * Edits one row of the MEMO table. onCreate loads the row named by the "recno" extra, or takes
 * text or an image from a share or view intent, and saveMemo writes the editor state back inside
 * one transaction. The EditText's tag holds the text last loaded or saved, and the save flow
 * compares it with the current trimmed text to tell whether saving succeeded. The chosen category
 * lives in MyApplication's categoryId and categoryIndex, which onCreate and loadCategory both read
 * and write. The AI menu item starts hidden; updateAiMenu and checkAiStatus then set it from the
 * awaited feature status.
 */
package net.raltatia.category_notes.ui

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.BundleCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.guava.await
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.raltatia.category_notes.MyApplication
import net.raltatia.category_notes.R
import unnamed.ActivityRef
import unnamed.AiResultDialogFragment
import unnamed.AssistMode
import unnamed.CategoryAdapter
import unnamed.CollectorRouter
import unnamed.DatabaseHelper
import unnamed.DialogClickListener
import unnamed.DialogUtils
import unnamed.EditCallbacks
import unnamed.EditMemoResultHandler
import unnamed.IconResources
import unnamed.MessageDialogFragment
import unnamed.MultiTextWatcher
import unnamed.NoteExporter
import unnamed.NoteTemplates
import unnamed.PhotoLongClickListener
import unnamed.TouchHandler
import unnamed.UiUtils
import unnamed.ViewHider
import unnamed.ViewUtils
import unnamed.showWaitAndRun

class ActivityEdit : ActivityRef() {

    /**
     * Registered at the end of onCreate, because activity result launchers must be registered
     * before the activity is started. The M_PHOTO menu action uses it to start the image picker.
     */
    lateinit var mRegisterPickImage: ActivityResultLauncher<Intent>

    lateinit  var mToolbar: MaterialToolbar
    lateinit  var mTvTitle: TextView
    lateinit  var subTitleText: TextView
    lateinit  var scrollView: NestedScrollView
    lateinit  var mEtMemo: EditText
    lateinit  var mFlPhoto: FrameLayout
    lateinit  var mIvMain: ImageView
    lateinit  var mPbMain: ProgressBar
    lateinit  var mAdapterCategory: CategoryAdapter

    /**
     * hasPhoto and photoUri are set together. photoUri is a file name inside a "photo" folder, or
     * "image.tmp" for a picked image still in the cache directory (see showPhoto).
     */
    var hasPhoto = false
    var photoUri = ""
    /**
     * -1 means no row yet. saveMemo replaces it with the inserted row id, so later saves update
     * that row instead of inserting again.
     */
    var recordNo = -1

    /**
     * Read from preferences in onCreate, with defaults true, true and false.
     */
    var targetFullSpace: Boolean = false
    var targetHalfSpace: Boolean = false
    var targetNewLine: Boolean = false

    /**
     * Given to the AI result dialog in showAiResultDialog. The picker launcher gets its own
     * EditMemoResultHandler instance.
     */
    val resultListener = EditMemoResultHandler(this)

    /**
     * Saves the note as row recno. If no row matches, as with the -1 default, it inserts a new
     * row; otherwise it updates the existing one. All database writes happen in one non-exclusive
     * transaction, and setTransactionSuccessful is reached only if no step throws. An exception
     * goes to UiUtils.handleException and also skips the tag update that onOptionsItemSelected
     * checks. The compaction step after the finally block runs whether or not the save succeeded.
     */
    fun saveMemo(recno: Int) {
        var memoNo = recno
        var memoDB: SQLiteDatabase? = null

        try {
            memoDB = DatabaseHelper.getInstance(this).writableDatabase
            memoDB.beginTransactionNonExclusive()

            val saveTime = Date()
            val strTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(saveTime)
            val cv = ContentValues().apply {
                // The category comes from the shared MyApplication state, and tag_id is always
                // written as 1.
                put("cate_id", MyApplication.getInstance().categoryId)
                put("tag_id", 1)

                // Both trim options default to true. For "  ab \n", trimming only the start stores
                // "ab \n", trimming only the end stores "  ab", and both together store "ab".
                val definedDelete = prefs.preferences.getBoolean("trim_start", true)
                val lastDelete = prefs.preferences.getBoolean("trim_end", true)
                when {
                    definedDelete && lastDelete -> {
                        put("memo", mEtMemo.getText().toString().trim())
                    }
                    definedDelete -> {
                        val str = mEtMemo.getText().toString()
                        var index = 0
                        while (index < str.length && str.get(index).isWhitespace()) {
                            index++
                        }
                        put(
                            "memo", str.substring(index)
                        )
                    }
                    lastDelete -> {
                        val str = mEtMemo.getText().toString()
                        // For text that is all whitespace, index ends at -1 and substring(0, 0)
                        // gives "".
                        var index = str.length - 1
                        while (index >= 0 && str.get(index).isWhitespace()) {
                            index--
                        }
                        put(
                            "memo", str.substring(0, index + 1)
                        )
                    }
                    else -> {
                        put("memo", mEtMemo.getText().toString())
                    }
                }

                put("photo_name", "")

                // A pending "image.tmp" is stored first. The returned name is written back into
                // photoUri, so a second save does not store the image again.
                if (hasPhoto) {
                    if (photoUri == "image.tmp") {
                        photoUri = IconResources.saveTempPhoto(this@ActivityEdit)
                    }

                    put("photo_uri", photoUri)
                } else {
                    // When the photo was removed, the earlier stored file is deleted. Blank names
                    // and "image.tmp" are skipped because neither names a stored file.
                    if (!photoUri.isBlank() && photoUri != "image.tmp") {
                        IconResources.deletePhoto(this@ActivityEdit, photoUri)
                    }

                    put("photo_uri", "")
                }

                // All schedule columns are reset to zero or empty, and the matching SCHEDULE rows
                // are deleted further down.
                put("sche_s_year", 0)
                put("sche_s_month", 0)
                put("sche_s_day", 0)
                put("sche_s_hour", 0)
                put("sche_s_minute", 0)
                put("sche_s_time", "")
                put("sche_e_year", 0)
                put("sche_e_month", 0)
                put("sche_e_day", 0)
                put("sche_e_hour", 0)
                put("sche_e_minute", 0)
                put("sche_e_time", "")
                put("sche_location", "")
            }
            var newMemo = false

            memoDB.rawQuery(
                "SELECT * FROM MEMO WHERE recno = ?",
                arrayOf(recno.toString())
            ).use { cursor ->
                if (!cursor.moveToFirst()) {
                    // An insert sets both timestamps. An update sets only update_time, so
                    // create_time keeps its first value.
                    cv.put("create_time", strTime)
                    cv.put("update_time", strTime)

                    newMemo = true
                    memoDB.insertOrThrow("MEMO", null, cv)
                } else {
                    cv.put("update_time", strTime)

                    newMemo = false
                    memoDB.update(
                        "MEMO",
                        cv,
                        "recno = ?",
                        arrayOf(recno.toString())
                    )
                }
            }
            if (newMemo) {
                // last_insert_rowid returns the id of the most recent insert on this connection.
                // Copying it into recordNo makes the next save update this row.
                memoDB.rawQuery(" SELECT last_insert_rowid()", null).use { cursor ->
                    if (cursor.moveToFirst()) {
                        memoNo = cursor.getInt(0)
                    }
                }
                recordNo = memoNo
            }
            // Runs for new and existing notes alike, so no SCHEDULE rows remain for this memo.
            memoDB.execSQL(" DELETE FROM SCHEDULE WHERE memo_no = " + IconResources.quote(memoNo))
            // Only existing notes whose other_int1 is 1 get their recno, category title, icon and
            // new text passed on to IconResources.saveStatusBar.
            if (!newMemo) {
                memoDB.rawQuery(
                    " SELECT" + " M.recno," + " C.icon_id," + " C.title," + " M.memo" + " FROM MEMO M" + " INNER JOIN CATEGORY C ON" + "       M.cate_id = C.id" + " WHERE M.recno = ?" + " AND   M.other_int1 = 1", arrayOf(
                        memoNo.toString()
                    )
                ).use { cursor ->
                    if (cursor.moveToFirst()) {
                        val alertNo = cursor.getInt(cursor.getColumnIndex("recno"))
                        val title = cursor.getString(cursor.getColumnIndex("title"))
                        val iconId = cursor.getInt(cursor.getColumnIndex("icon_id"))
                        val memo = cursor.getString(cursor.getColumnIndex("memo"))
                        IconResources.saveStatusBar(this, alertNo, title, iconId, memo)
                    }
                }
            }

            // The tag now equals the trimmed text, which onOptionsItemSelected takes as the sign
            // of a successful save.
            mEtMemo.setTag(mEtMemo.getText().toString().trim())
            memoDB.setTransactionSuccessful()

        } catch (e: Exception) {
            UiUtils.handleException(this, e)
        } finally {
            DatabaseHelper.closeDatabase(memoDB)
        }

        // Compact the database when the last run is more than ten days ago
        val preferences = prefs.preferences
        // When no date is stored, the check is skipped and compaction runs. If either date fails
        // to parse, diff stays 0 and the method returns without compacting. A stored date 11 days
        // back gives diff 11, so compaction runs; exactly 10 days returns.
        val vacuumDate = preferences.getString("vacuumDate", "")
        var diff: Long = 0
        if (!(vacuumDate ?: "").isBlank()) {
            var vacuumDate = prefs.preferences.getString("vacuumDate", "") ?: ""
            val today = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(
                Calendar.getInstance().time
            )

            try {
                val format: DateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
                val today_dt = format.parse(today)
                val last_dt = format.parse(vacuumDate)
                diff = (today_dt.time - last_dt.time) / (1000 * 60 * 60 * 24)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (diff <= 10) {
                return
            }
        }
        try {
            // Runs vacuum and then reindex on "notepad.db"; `use` closes the handle afterwards. A
            // failure returns before the date is recorded, so the next save tries again.
            val notepadDB = openOrCreateDatabase("notepad.db", MODE_PRIVATE, null)
            if (notepadDB != null) {
                notepadDB.use { db ->
                    db.execSQL("vacuum")
                    db.execSQL("reindex")
                }
            }
        } catch (e: Exception) {
            return
        }

        val sp = PreferenceManager.getDefaultSharedPreferences(this)

        // Today's date in yyyyMMdd form is stored only after both commands have completed.
        val today2 = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Calendar.getInstance().time)
        val editor = sp.edit()
        editor.putString("vacuumDate", today2)
        editor.apply()
    }

    /**
     * TouchHandler sees each event first. When it returns true, the normal view dispatch is
     * skipped for that event.
     */
    override fun dispatchTouchEvent(ev: MotionEvent) : Boolean {
        return (TouchHandler.getInstance().handle(ev, this)
                || super.dispatchTouchEvent(ev))
    }

    /**
     * enableEdgeToEdge runs before super.onCreate, and setContentView runs before any
     * findViewById. The stored row is loaded first, so share text or a viewed file read later
     * replaces the loaded memo text.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit)

        mToolbar = findViewById<MaterialToolbar>(R.id.toolbar)
        setSupportActionBar(mToolbar)

        title = null
        ViewUtils.applyInsets(findViewById<View>(R.id.root_content), 8)

        onBackPressedDispatcher.addCallback(this, onBackPressed = EditCallbacks(this, 0))

        val preferences = prefs.preferences

        // The subtitle format depends on show_line_count and starts with 0 and 1 filled in as the
        // counts.
        countMethod = preferences.getString("count_method", "0") ?: "0"
        wordCountFormat = if (preferences.getBoolean("show_line_count", true)) getString(R.string.str_word_count) else getString(
            R.string.str_word_count_only
        )
        targetFullSpace = preferences.getBoolean("target_full_space", true)
        targetHalfSpace = preferences.getBoolean("target_half_space", true)
        targetNewLine = preferences.getBoolean("target_new_line", false)
        mTvTitle = mToolbar.findViewById<TextView>(R.id.TV_TITLE)
        subTitleText = mToolbar.findViewById<TextView>(R.id.TV_SUB_TITLE)
        subTitleText.setText(String.format(wordCountFormat, 0, 1))
        scrollView = findViewById<NestedScrollView>(R.id.nested_scroll)

        val layout = mToolbar.findViewById<LinearLayout>(R.id.LL_TITLE)
        ViewUtils.setOnClickAction(layout, EditCallbacks(this, 1))
        // The adapter feeds the category picker dialog, and loadCategory uses its count to decide
        // how to choose a default category.
        mAdapterCategory = CategoryAdapter(this, IconResources.loadCategories(this, false))
        mEtMemo = findViewById<EditText>(R.id.ET_MEMO)
        mEtMemo.addTextChangedListener(MultiTextWatcher(this, 0))

        mFlPhoto = findViewById<FrameLayout>(R.id.FL_PHOTO)
        mIvMain = findViewById<ImageView>(R.id.IV_MAIN)
        mPbMain = findViewById<ProgressBar>(R.id.PB_MAIN)

        mIvMain.setOnLongClickListener(PhotoLongClickListener(this))

        val action = intent.action
        val extras = intent.extras
        if (extras != null) {
            recordNo = extras.getInt("recno", -1)
        }
        val recno = recordNo

        mFlPhoto.visibility = View.GONE
        // An empty tag is the baseline for a new note; a loaded row replaces it with the stored
        // memo text.
        mEtMemo.setTag("")

        try {
            val helper = DatabaseHelper.getInstance(this)
            val notepadDB = helper.readableDatabase
            // Because of the inner join, a memo whose cate_id has no CATEGORY row returns nothing,
            // and the editor stays empty. Of the selected columns, only icon_id, title, memo,
            // cate_id and photo_uri are read.
            val memoSql = (" SELECT C.icon_id, C.title, M.memo, M.cate_id, M.tag_id, M.photo_name, M.photo_uri,"
                    + " M.sche_s_year, M.sche_s_month, M.sche_s_day, M.sche_s_hour, M.sche_s_minute, M.sche_s_time,"
                    + " M.sche_e_year, M.sche_e_month, M.sche_e_day, M.sche_e_hour, M.sche_e_minute, M.sche_e_time,"
                    + " M.sche_location"
                    + " FROM MEMO M" + " INNER JOIN CATEGORY C ON" + "       M.cate_id = C.id" + " WHERE recno = " + IconResources.quote(recno))
            notepadDB.rawQuery(memoSql, null).use { cursor ->
                if (cursor.moveToFirst()) {
                    mToolbar.setNavigationIcon(
                        IconResources.getIconResource(
                            cursor.getInt(
                                cursor.getColumnIndex(
                                    "icon_id"
                                )
                            )
                        )
                    )

                    mToolbar.setTitle(
                        cursor.getString(
                            cursor.getColumnIndex(
                                "title"
                            )
                        )
                    )
                    mEtMemo.setText(
                        cursor.getString(
                            cursor.getColumnIndex(
                                "memo"
                            )
                        )
                    )
                    mEtMemo.setTag(
                        cursor.getString(
                            cursor.getColumnIndex(
                                "memo"
                            )
                        )
                    )

                    // Puts the cursor after the last character of the loaded text.
                    mEtMemo.setSelection(mEtMemo.getText().length)
                    // A loaded note overwrites the shared categoryId. For a new note, the value
                    // already held by MyApplication is kept.
                    MyApplication.getInstance().categoryId = cursor.getInt(
                        cursor.getColumnIndex(
                            "cate_id"
                        )
                    )
                    photoUri = cursor.getString(
                        cursor.getColumnIndex(
                            "photo_uri"
                        )
                    )
                    if (!photoUri.isBlank()) {
                        hasPhoto = true

                        showPhoto()
                    }
                }
            }

            // Sets categoryIndex to the position of categoryId among enabled categories in sort
            // order. With enabled ids 5, 2, 9 and categoryId 9, the index is 2. If the id is
            // absent, categoryIndex is left unchanged.
            notepadDB.rawQuery(
                " SELECT * FROM CATEGORY WHERE enable = 1 ORDER BY sort", null
            ).use { cursor ->
                var number = 0
                while (cursor.moveToNext()) {
                    val id = cursor.getInt(cursor.getColumnIndex("id"))
                    if (MyApplication.getInstance().categoryId == id) {
                        MyApplication.getInstance().categoryIndex = number
                        break
                    }
                    number++
                }
            }
        } catch (e: Exception) {
            UiUtils.handleException(this, e)
        }

        // Shared text replaces the editor text but leaves the tag as loaded. A shared stream is
        // copied with IconResources.importPhoto, and a blank result means no photo is shown.
        if (extras != null && Intent.ACTION_SEND == action) {
            val text = extras.getCharSequence("android.intent.extra.TEXT")
            if (text != null) {
                mEtMemo.setText(text)
            }

            val imageUri = BundleCompat.getParcelable(extras, "android.intent.extra.STREAM", Uri::class.java)
            if (imageUri != null) {
                photoUri = IconResources.importPhoto(this, imageUri)

                if (!photoUri.isBlank()) {
                    hasPhoto = true
                    showPhoto()
                }
            }
        }

        // The content is read in lifecycleScope, so the read stops if the activity is destroyed.
        if (Intent.ACTION_VIEW == action) {
            val uri = intent.data
            if (uri != null) {
                lifecycleScope.launch { loadTextFromUri(uri) }
            }
        }

        mRegisterPickImage = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            EditMemoResultHandler(this)
        )
    }

    /**
     * The AI item stays hidden until updateAiMenu has awaited the feature status. The item is kept
     * in aiMenuItem for later updates.
     */
    public override fun onCreateOptionsMenu(menu: Menu): Boolean {
        this.menuInflater.inflate(R.menu.menu_edit, menu)

        aiMenuItem = menu.findItem(R.id.M_AI)
        aiMenuItem?.setVisible(false)

        lifecycleScope.launch { updateAiMenu() }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        // The home button, whose icon is the category icon, opens the category list backed by
        // mAdapterCategory.
        if (id == android.R.id.home) {
            val builder = MaterialAlertDialogBuilder(this)
            builder.setTitle(R.string.dialog_title_change_category)
            builder.setNegativeButton(android.R.string.cancel, null)

            val l = DialogClickListener(this, mAdapterCategory, 7)
            builder.setAdapter(mAdapterCategory, l)
            builder.show()
            return true
        }


        if (id == R.id.M_SAVE) {

            val view = this.currentFocus
            if (view != null) {
                ViewUtils.hideKeyboard(view)
            }


            // Blank text is refused with a toast before anything is written.
            if (mEtMemo.getText().toString().trim().isEmpty()) {
                UiUtils.showToast(this, getString(R.string.msg_memo), Toast.LENGTH_SHORT)
                return true
            }

            saveMemo(recordNo)
            // A failed save leaves the tag unset and has been reported; the editor stays open.
            if (mEtMemo.getTag() != mEtMemo.getText().toString().trim()) return true
            UiUtils.showToast(
                this, getString(R.string.msg_saved_memo), 0
            )
            finish()
            return true
        }


        if (id == R.id.M_PHOTO) {
            try {
                // Any exception while launching the picker, such as having no app to handle the
                // pick intent, goes to UiUtils.handleException.
                val intent = Intent("android.intent.action.PICK")
                intent.setType("image/*")

                mRegisterPickImage.launch(intent, null)
                return true
            } catch (e: Exception) {
                UiUtils.handleException(
                    this@ActivityEdit, e
                )
            }
            return true
        }


        if (id == R.id.M_AI) {
            lifecycleScope.launch { checkAiStatus(this@ActivityEdit) }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    public override fun onResume() {
        super.onResume()

        // Refreshes the toolbar from the shared categoryId each time the activity returns to the
        // foreground.
        loadCategory()
    }

    /**
     * Sends the selected text to showWaitAndRun, or the whole text when there is no forward
     * selection. Selecting offsets 3 to 8 sends characters 3 through 7. A bare cursor, where start
     * equals end, sends everything, but the original offsets are still passed along.
     */
    fun processSelectedText(context: Context, mode: AssistMode) {
        val start_o = mEtMemo.getSelectionStart()
        val end_o = mEtMemo.getSelectionEnd()

        val selectedText: CharSequence =
            if (start_o in 0 ..<end_o) {
                mEtMemo.getText().subSequence(start_o, end_o)
            } else {
                mEtMemo.getText()
            }

        val text = selectedText.toString()
        // Blank input gets the same toast as an empty save and starts no work.
        if (text.isBlank()) {
            UiUtils.showToast(this, getString(R.string.msg_memo), Toast.LENGTH_SHORT)
            return
        }
        lifecycleScope.launch { showWaitAndRun(
            this@ActivityEdit, context, mode, text, start_o, end_o) }
    }

    /**
     * Packs the result and the offsets under "result_text", "start" and "end", then shows the
     * dialog through DialogUtils with resultListener. The parameter order is start, text, end.
     */
    fun showAiResultDialog(start_o: Int, resultText: String, end_o: Int) {
        val ft = supportFragmentManager
        val aiCompletedDialog = AiResultDialogFragment()
        val args = Bundle()
        args.putString("result_text", resultText)
        args.putInt("start", start_o)
        args.putInt("end", end_o)
        aiCompletedDialog.arguments = args
        DialogUtils.show(ft, aiCompletedDialog, "DIALOG_AI_RESULT", this, resultListener)
    }

    /**
     * Shows the photo frame and the progress bar, then loads photoUri into mIvMain with Glide. The
     * image is capped at 2000 by 2000 pixels. A stored photo has its decoded resource cached on
     * disk.
     */
    fun showPhoto() {
        mFlPhoto.setVisibility(View.VISIBLE)
        mPbMain.setVisibility(View.VISIBLE)

        // A picked but unsaved photo lives in the cache as "image.tmp" and is never cached by Glide
        val useCache = photoUri == "image.tmp"
        Glide.with(mIvMain).asDrawable()

            .load(File(File(if (useCache) getCacheDir() else filesDir, "photo"), photoUri))
            .override(2000, 2000)
            .diskCacheStrategy(if (useCache) DiskCacheStrategy.NONE else DiskCacheStrategy.RESOURCE)
            .skipMemoryCache(useCache)
            .placeholder(R.drawable.transparent)
            .error(R.drawable.failed_image)
            .listener(
                ViewHider(this@ActivityEdit, 0)
            )

            .into(mIvMain)
    }
    /**
     * Null until onCreateOptionsMenu runs, so every use goes through a safe call.
     */
    var aiMenuItem: MenuItem? = null

    /**
     * True for the whole of a runAiAction call, so overlapping calls return at once.
     */
    var aiBusy = false

    /**
     * collect suspends until the flow finishes or fails, which keeps aiBusy set and the menu item
     * disabled for that time. On failure, the error is reported and updateAiMenu recomputes the
     * item's state.
     */
    suspend fun runAiAction() {
        if (aiBusy) return
        aiBusy = true
        aiMenuItem?.setEnabled(false)
        try {
            NoteTemplates.downloadFeaturesFlow().collect(CollectorRouter(this, 0))
        } catch (e: Exception) {
            UiUtils.handleException(this, e)
            updateAiMenu()
        } finally {
            aiBusy = false
        }
    }

    /**
     * Handles the awaited feature status. Status 1 runs runAiAction, 2 disables the item, 3 shows
     * the arr_ai_action choices, and any other value hides the item. An exception from the await
     * is reported, and the menu is then rebuilt by updateAiMenu.
     */
    suspend fun checkAiStatus(mContext: Context) {
        try {
            when (NoteTemplates.clientLazy.value.featureStatus.await()) {
                1 -> {
                    runAiAction()
                }

                2 -> {
                    aiMenuItem?.let {
                        it.isEnabled = false
                    }
                }

                3 -> {
                    val builder = MaterialAlertDialogBuilder(this)
                    builder.setTitle(R.string.str_ai)
                    builder.setItems(
                        R.array.arr_ai_action,
                        DialogClickListener(this, mContext, 1)
                    )
                    builder.setNegativeButton(android.R.string.cancel, null)
                    builder.show()
                }

                else -> {
                    aiMenuItem?.let {
                        it.isVisible = false
                    }

                }
            }
        } catch (e: Exception) {
            UiUtils.handleException(this, e)
            updateAiMenu()
        }
    }

    /**
     * Shows the wait dialog only while the fragment state isn't saved, since a fragment commit
     * after that throws. Any older dialog with the same tag is dismissed first, so at most one is
     * shown. The read runs on Dispatchers.IO, and the finally block dismisses the dialog even on
     * failure. A null result, left by an exception, changes nothing; an error result is shown as a
     * toast.
     */
    suspend fun loadTextFromUri(uri: Uri) {
        val fragmentManager = supportFragmentManager
        val message = getString(R.string.msg_please_wait)
        val progressDialog = MessageDialogFragment()
        val args = Bundle()
        args.putString("message", message)
        args.putBoolean("cancelable", false)
        progressDialog.arguments = args
        if (!fragmentManager.isStateSaved) {
            (fragmentManager.findFragmentByTag("DIALOG_PROGRESS_WAIT") as? DialogFragment)?.dismissAllowingStateLoss()
            try {
                // Makes the dismiss and the show take effect at once. Exceptions from
                // executePendingTransactions are ignored.
                fragmentManager.executePendingTransactions()
            } catch (e: Throwable) {
            }
            progressDialog.show(fragmentManager, "DIALOG_PROGRESS_WAIT")
            try {
                fragmentManager.executePendingTransactions()
            } catch (e: Throwable) {
            }
        }

        val result = try {
            withContext(Dispatchers.IO) { NoteExporter.readTextFromUri(this@ActivityEdit, uri) }
        } catch (e: Exception) {
            UiUtils.handleException(this, e)
            null
        } finally {
            (fragmentManager.findFragmentByTag("DIALOG_PROGRESS_WAIT") as? DialogFragment)?.dismissAllowingStateLoss()
            try {
                fragmentManager.executePendingTransactions()
            } catch (e: Throwable) {
            }
        }

        if (result != null) {
            val msg = result.message
            if (!result.isError) {
                mEtMemo.setText(msg)
            } else {
                UiUtils.showToast(this, msg, Toast.LENGTH_SHORT)
            }
        }
    }

    /**
     * When ai_enabled is off, the item is hidden and the status is never queried. Status 1 or 3
     * makes the item visible and enabled, 2 makes it visible but disabled, and any other value or
     * an exception hides it.
     */
    suspend fun updateAiMenu() {
        if (!prefs.preferences.getBoolean("ai_enabled", true)) {
            aiMenuItem?.let {
                it.isVisible = false
                return
            }
            return
        }

        try {
            when (NoteTemplates.clientLazy.value.featureStatus.await()) {
                1 -> { aiMenuItem?.let { it.isVisible = true; it.isEnabled = true } }
                2 -> { aiMenuItem?.let {
                    it.isVisible = true
                    it.isEnabled = false
                }
                }
                3 -> {
                    aiMenuItem?.let {
                        it.isVisible = true
                        it.isEnabled = true
                    }
                }
                else -> { aiMenuItem?.let { it.isVisible = false } }
            }
        } catch (e: Exception) {
            aiMenuItem?.let { it.isVisible = false }
        }
    }

    /**
     * A categoryId of 0 resets categoryIndex to 0 and picks a category: the row with sort = 1 when
     * the adapter is empty, otherwise the first enabled category in sort order. Then that
     * category's icon and title are shown. If no row matches, the toolbar is left as it was.
     */
    fun loadCategory() {
        try {
            val notepadDB = DatabaseHelper.getInstance(this).readableDatabase
            if (MyApplication.getInstance().categoryId == 0) {
                MyApplication.getInstance().categoryIndex = 0
                if (mAdapterCategory.count == 0) {
                    notepadDB.rawQuery(" SELECT * FROM CATEGORY WHERE sort = 1", null).use { cursor ->
                        if (cursor.moveToFirst()) {
                            MyApplication.getInstance().categoryId = cursor.getInt(cursor.getColumnIndex("id"))
                        }
                    }
                } else {
                    notepadDB.rawQuery(" SELECT * FROM CATEGORY WHERE enable = 1 ORDER BY sort", null).use { cursor ->
                        if (cursor.moveToFirst()) {
                            MyApplication.getInstance().categoryId = cursor.getInt(cursor.getColumnIndex("id"))
                        }
                    }
                }
            }

            notepadDB.rawQuery(
                " SELECT * FROM CATEGORY WHERE id = " + IconResources.quote(MyApplication.getInstance().categoryId), null
            ).use { cursor ->
                if (cursor.moveToFirst()) {
                    mToolbar.setNavigationIcon(IconResources.getIconResource(cursor.getInt(cursor.getColumnIndex("icon_id"))))
                    mTvTitle.setText(cursor.getString(cursor.getColumnIndex("title")))
                }
            }
        } catch (e: Exception) {
            UiUtils.handleException(this, e)
        }
    }


    /**
     * Both are set in onCreate from preferences. count_method defaults to "0".
     */
    var countMethod: String = ""
    var wordCountFormat: String = ""

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }

}
