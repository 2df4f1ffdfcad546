/*
 * Shows one memo, looked up by its record number, with its category name, icon, text and an
 * optional attached photo, and offers menu actions on it. onCreate reads the counting preferences
 * and view references and takes recno from the Intent. onResume reloads the row each time the
 * screen returns, so edits made in ActivityEdit appear. Menu branches pass state through fields:
 * pdfOutput is set just before an export or share starts, and statusFlag decides which
 * notification item onPrepareOptionsMenu shows. Export and AI work run in lifecycleScope
 * coroutines, with blocking calls moved to Dispatchers.IO while a non-cancelable wait dialog is
 * shown.
 */
package net.raltatia.category_notes.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import net.raltatia.category_notes.MyApplication
import net.raltatia.category_notes.R
import unnamed.ActionDispatcher
import unnamed.ActivityRef
import unnamed.AiQuestionDialog
import unnamed.AiQuestionTask
import unnamed.CategoryAdapter
import unnamed.CategoryDialogClickListener
import unnamed.CollectorRouter
import unnamed.DatabaseHelper
import unnamed.DialogClickListener
import unnamed.DialogUtils
import unnamed.ExportResult
import unnamed.ExportTask
import unnamed.IconResources
import unnamed.MainResultHandler
import unnamed.MessageDialogFragment
import unnamed.NoteTemplates
import unnamed.ShareListener
import unnamed.TaskRunnable
import unnamed.TouchHandler
import unnamed.UiUtils
import unnamed.ViewHider
import unnamed.ViewUtils

/**
 * メモの詳細表示を行う Activity。
 *
 * カテゴリ表示・メモ内容の表示・写真の表示に加え、メニューから以下の操作が可能。
 * - 編集・削除
 * - クリップボードへのコピー
 * - 共有（テキスト・PDF）
 * - 下書き通知の設定／解除
 * - 端末ストレージへのテキスト／PDF 出力
 * - AI による内容からの質問生成
 *
 * ActivityEdit（編集画面）への遷移も担う。
 */
class ActivityView : ActivityRef()
{

    /** カテゴリ一覧を表示するアダプタ。AlertDialog のリスト表示に使用する。 */
    lateinit var categoryAdapter: CategoryAdapter
    /** 添付写真ファイル名。空文字列の場合は添付なし。 */
    var photoFileName = ""
    /** 表示中メモのレコード番号（MEMO テーブルの recno）。 */
    var recno = -1
    /** PDF 出力フラグ。true の場合は PDF 形式、false の場合はテキスト形式で出力する。 */
    var pdfOutput = false

    /** 行数・文字数のカウント方式を表す文字列（Setting の "count_method" に対応）。 */
    var countMethod = ""
    /** ツールバーに表示するカウントラベル文字列。行数表示の有無に応じて変化する。 */
    var wordCountLabel = ""
    /** 全角スペースをカウント対象とするか否かを示すフラグ。 */
    var targetFullSpace = true
    /** 半角スペースをカウント対象とするか否かを示すフラグ。 */
    var targetHalfSpace = true
    /** 改行をカウント対象とするか否かを示すフラグ。 */
    var targetNewLine = false

    /** 表示中メモ添付ステータスバー（下書き通知）。 */
    var statusFlag = 0

    /** 表示中メモのアイコン番号（drawable リソース ID）。 */
    var iconId = 0

    /** AI 生成機能のメニューアイテム。非同期でダウンロード状態を反映する。 */
    var aiMenuItem: MenuItem? = null
    /** AI 生成機能の重複実行防止フラグ。true の場合はダウンロード処理中であることを示す。 */
    var aiRunning = false

    // ================================================================
    // プロパティ
    // ================================================================
    /** アクションバー（ツールバー）。カテゴリアイコン・カテゴリ名を表示する。 */
    lateinit var toolbar: MaterialToolbar
    /** ツールバーのカテゴリ名テキストビュー。 */
    lateinit var titleView: TextView
    /** ツールバーのサブタイトルテキストビュー。 */
    lateinit var subTitleView: TextView
    /** メインコンテンツの縦スクロールビュー（SV_MAIN）。 */
    lateinit var scrollMain: ScrollView
    /** メモ本文テキストビュー（TV_MEMO）。 */
    lateinit var memoView: TextView
    /** 添付写真レイアウト（FL_PHOTO）。写真が存在しない場合は GONE にする。 */
    lateinit var photoLayout: FrameLayout
    /** 添付写真を表示するイメージビュー（IV_MAIN）。 */
    lateinit var photoView: ImageView
    /** 写真読み込み中のプログレスバー（PB_MAIN）。Glide の読み込みリスナーで表示・非表示を制御。 */
    lateinit var progressBar: ProgressBar
    /** 写真 URI。 */
    var photoUri: Uri? = null

    /** フォルダへ出力するためのランチャー。 */
    val outputLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), MainResultHandler(this))

    // for AI Text
    val aiDialogCallback: MainResultHandler = MainResultHandler(this)

    override fun dispatchTouchEvent(event: MotionEvent): Boolean
    {
        // The shared TouchHandler sees each touch first; normal dispatch to the view tree happens
        // only when it returns false, so a true result consumes the event.
        return TouchHandler.getInstance().handle(event, this) || super.dispatchTouchEvent(event)
    }

    // ================================================================
    // ライフサイクル
    // ================================================================
    /**
     * Activity の初回生成処理
     *
     * EdgeToEdge 対応・ツールバー設定・各ビューの参照取得・アダプタ初期化を行う。
     * Intent からは "recno"（メモのレコード番号）を取得する。
     */
    override fun onCreate(savedInstanceState: Bundle?)
    {
        // enableEdgeToEdge is called before super.onCreate and setContentView, so the window is
        // already edge to edge when the layout is attached.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view)
        /**
         * ActionBarの取得
         */
        toolbar = findViewById(R.id.toolbar)
        // Making the toolbar the support action bar lets menu_view inflate into it and routes its
        // navigation icon click to android.R.id.home, which opens the category dialog.
        setSupportActionBar(toolbar)
        // Clearing the title leaves TV_TITLE and TV_SUB_TITLE inside the toolbar to show the
        // category instead of the default activity label.
        title = null
        ViewUtils.applyInsets(findViewById<View>(R.id.root_content), 16)
        // Counting preferences are read only here, not in onResume, so settings changed while this
        // activity exists take effect only when it is recreated. The elvis keeps countMethod
        // non-null.
        countMethod = prefs.preferences.getString("count_method", "0") ?: "0";
        // With show_line_count true, the default, the label is str_word_count; otherwise it is
        // str_word_count_only.
        wordCountLabel = if (prefs.preferences.getBoolean("show_line_count", true)) getString(R.string.str_word_count) else getString(R.string.str_word_count_only);
        targetFullSpace = prefs.preferences.getBoolean("target_full_space", true);
        targetHalfSpace = prefs.preferences.getBoolean("target_half_space", true);
        targetNewLine = prefs.preferences.getBoolean("target_new_line", false);
        /**
         * タイトルToolber初期化
         */
        ViewUtils.setOnClickAction(toolbar.findViewById<LinearLayout>(R.id.LL_TITLE), ActionDispatcher(this, 5))
        titleView = toolbar.findViewById(R.id.TV_TITLE)
        subTitleView = toolbar.findViewById(R.id.TV_SUB_TITLE)
        // Categories are loaded once, and this adapter backs the change-category dialog, so
        // categories added later are listed only after the activity is recreated.
        categoryAdapter = CategoryAdapter(this@ActivityView, IconResources.loadCategories(this@ActivityView, false));
        scrollMain = findViewById(R.id.SV_MAIN)
        memoView = findViewById(R.id.TV_MEMO)
        photoLayout = findViewById(R.id.FL_PHOTO)
        photoView = findViewById(R.id.IV_MAIN)
        progressBar = findViewById(R.id.PB_MAIN)
        // recno stays -1 when there are no extras or no recno key; the query in onResume then
        // finds no row, moveToFirst fails, and no view or field is set.
        intent.extras?.let {
            recno = it.getInt("recno", -1)
        }
    }
    /**
     * OptionsMenu（ツールバーのメニュー）の生成
     *
     * 「AI による内容生成」アイテムは初期は非表示にし、coroutine 非同期でダウンロード状態を確認して表示する。
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean
    {
        // The type check limits setOptionalIconsVisible to the AppCompat MenuBuilder; other Menu
        // types keep their default icon handling.
        if (menu is MenuBuilder) menu.setOptionalIconsVisible(true)
        menuInflater.inflate(R.menu.menu_view, menu)

        // AI メニュー: 状態に応じて表示・非表示を制御
        aiMenuItem = menu.findItem(R.id.M_AI_QUESTION)
        // The AI item starts hidden so it never shows before its status is known;
        // refreshAiMenuVisibility decides visibility after the menu is returned.
        aiMenuItem?.isVisible = false

        // invalidateOptionsMenu, called in onResume and in the notification branches, rebuilds the
        // menu, so this check runs again and re-reads the preference and status on each rebuild.
        lifecycleScope.launch { refreshAiMenuVisibility() }

        return true
    }
    /**
     * メニュー挙動
     *
     * - カテゴリ変更: AlertDialog でリスト表示し、選択したカテゴリに切り替える
     * - 編集: ActivityEdit へ遷移する
     * - 削除: 確認ダイアログを表示する
     * - 共有: 添付ファイルの有無により処理を分岐し、共有インテントを起動する
     * -        添付あり → 確認ダイアログを表示（ShareListener）
     * -        添付なし → テキスト共有インテントを直接発行
     * - クリップボードにコピー: メモ全文をクリップボードにコピーする
     * - クリップボードリスト: 改行で分割し、1 行を選択する AlertDialog を表示する
     * - 下書き通知設定: ステータスバーに通知を表示し、下書きフラグを 1 に更新する
     * - 下書き通知解除: ステータスバーの通知を消去し、下書きフラグを 0 に戻す
     * - 共有（テキスト）: coroutine でテキストファイルを生成・共有する
     * - 共有（PDF）: coroutine で PDF ファイルを生成・共有する
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean
    {
        // Each handled branch returns true to consume the item; ids not matched here go to the
        // superclass at the end.
        when (item.itemId)
        {
            /**
             * カテゴリ変更ボタン押下
             */
            android.R.id.home ->
            {
                // カテゴリ変更ダイアログを表示
                val builder = MaterialAlertDialogBuilder(this)
                builder.setTitle(R.string.dialog_title_change_category)
                builder.setNegativeButton(android.R.string.cancel, null)
                // CategoryDialogClickListener is built with 0 here and with 1 in the delete
                // branch; setAdapter passes it the position of the chosen category.
                val l = CategoryDialogClickListener(this, 0)
                builder.setAdapter(categoryAdapter, l)
                builder.show()
                return true
            }
            /**
             * 編集
             */
            R.id.M_EDIT ->
            {
                // 編集画面へ...
                val intent = Intent(this, ActivityEdit::class.java)
                // Only recno is passed, so ActivityEdit must load the rest itself; when the user
                // comes back, onResume reloads the row here.
                intent.putExtra("recno", recno)
                startActivity(intent)
                return true
            }
            /**
             * 削除
             */
            R.id.M_DELETE ->
            {
                // 削除ダイアログを表示
                val builder = MaterialAlertDialogBuilder(this)
                builder.setTitle(R.string.dialog_title_confirm)
                builder.setMessage(R.string.msg_remove)
                builder.setNegativeButton(android.R.string.cancel, null)
                val l = CategoryDialogClickListener(this, 1)
                builder.setPositiveButton(android.R.string.ok, l)
                builder.show()
                return true
            }
            /**
             * 共有
             */
            R.id.M_SHARE ->
            {
                // The empty ACTION_SEND intent is created before the branch, so in the photo case
                // both dialog buttons receive the same instance; their ShareListener constructors
                // take the same two arguments in opposite order.
                val intent = Intent(Intent.ACTION_SEND)
                // 写真が添付されている場合
                if (photoFileName.isNotBlank())
                {
                    val builder = MaterialAlertDialogBuilder(this)
                    builder.setTitle(R.string.dialog_title_confirm)
                    builder.setMessage(R.string.msg_attached)
                    // DialogInterface.OnClickListener
                    builder.setPositiveButton(R.string.str_yes, ShareListener(this, intent))
                    builder.setNegativeButton(R.string.str_no, ShareListener(intent, this))
                    builder.show()
                } else
                {
                    // 添付写真が無い場合は、そのまま共有
                    intent.type = "text/plain"
                    // Title and subject both carry the trimmed category name from the toolbar. The
                    // text is the trimmed memo body, so leading and trailing blank lines are
                    // dropped.
                    intent.putExtra(Intent.EXTRA_TITLE, titleView.text.toString().trim())
                    intent.putExtra(Intent.EXTRA_SUBJECT, titleView.text.toString().trim())
                    intent.putExtra(Intent.EXTRA_TEXT, memoView.text.toString().trim())
                    val shareIntent = Intent.createChooser(intent, getString(R.string.str_share))
                    shareIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(shareIntent)
                }
                return true
            }
            /**
             * クリップボードへのコピー
             */
            R.id.M_CLIPBOARD1 ->
            {
                // Copies the memo text untrimmed, unlike the plain-text share branch.
                UiUtils.copyToClipboard(this, memoView.text.toString())
                return true
            }
            /**
             * クリップボードリストへコピー
             */
            R.id.M_CLIPBOARD2 ->
            {
                // 改行で分割
                val work = memoView.text.toString().split("\n");
                // リストへ格納
                val list: MutableList<String> = mutableListOf()
                // For a memo "a\n \nb", split yields "a", " ", "b", and only "a" and "b" are kept.
                // Kept lines keep their own leading and trailing spaces.
                for (s in work)
                {
                    if (s.isNotBlank())
                    {
                        // 空白のみの行は除外
                        list.add(s);
                    }
                }
                // リスト選択ダイアログを表示
                val builder = MaterialAlertDialogBuilder(this)
                builder.setTitle(R.string.dialog_title_clipboard)
                builder.setNegativeButton(android.R.string.cancel, null)
                // The same list goes to the listener and, as an array, to setItems, so a clicked
                // index picks the matching line. An empty memo splits to one blank part, which
                // leaves the dialog with no items and only cancel.
                val l = DialogClickListener(this, list, 3)
                builder.setItems(list.toTypedArray(), l)
                builder.show()
                return true
            }
            /**
             * 下書き通知の設定
             */
            R.id.M_SET_STATUSBAR ->
            {
                // ステータスバーを表示
                IconResources.saveStatusBar(this, recno, titleView.text.toString().trim(), iconId, memoView.text.toString().trim())
                // 下書きフラグを更新
                IconResources.setStatusFlag(this, recno, 1)
                // The field is updated together with the stored flag, so onPrepareOptionsMenu, run
                // through invalidateOptionsMenu, swaps the set item for the remove item without
                // re-reading the database.
                statusFlag = 1
                // ContextMenu、OptionMenuの再生成
                invalidateOptionsMenu()
                return true
            }
            /**
             * 下書き通知の解除
             */
            R.id.M_DEL_STATUSBAR ->
            {
                // ステータスバーを消去
                IconResources.removeStatusBar(this, recno)
                // 下書きフラグを更新
                IconResources.setStatusFlag(this, recno, 0)
                // Resetting to 0 makes the next menu preparation show the set item again and hide
                // the remove item.
                statusFlag = 0
                // ContextMenu、OptionMenuの再生成
                invalidateOptionsMenu()
                return true
            }
            /**
             * 共有（テキスト）
             */
            R.id.M_SEND_TXT ->
            {
                // pdfOutput must be assigned before the coroutine starts, because
                // shareExportedFile reads it for both the file extension and the MIME type.
                pdfOutput = false
                lifecycleScope.launch { shareExportedFile() }
                return true
            }
            /**
             * 共有（PDF）
             */
            R.id.M_SEND_PDF ->
            {
                pdfOutput = true
                lifecycleScope.launch { shareExportedFile() }
                return true
            }
            /**
             * フォルダへ保存
             */
            R.id.M_OUTPUT_TXT ->
            {
                pdfOutput = false
                // The folder picker's result goes to MainResultHandler through outputLauncher. The
                // launch intent carries no format, so the field holds the chosen format while the
                // picker is open.
                outputLauncher.launch(Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), null)
                return true
            }
            R.id.M_OUTPUT_PDF ->
            {
                pdfOutput = true
                outputLauncher.launch(Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), null)
                return true
            }
            /**
             * AIによる内容生成
             */
            R.id.M_AI_QUESTION ->
            {
                // updateAiMenuState is a suspend function, so it is launched in lifecycleScope,
                // which cancels it when the activity is destroyed.
                lifecycleScope.launch { updateAiMenuState() }
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
    /**
     * OptionsMenuのリフレッシュ
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean
    {
        // 下書きフラグの状態によって、ステータスバーのメニューの有効・無効を切り替え
        menu.findItem(R.id.M_SET_STATUSBAR).isVisible = (statusFlag == 0)
        // With statusFlag 0 only the set item is visible and with 1 only the remove item; any
        // other stored value hides both.
        menu.findItem(R.id.M_DEL_STATUSBAR).isVisible = (statusFlag == 1)
        return true
    }
    /**
     * Resume処理
     *
     * 最新データを再描画する（編集画面から戻った場合に反映が必要）。
     *
     * DB フィールド紐付け:
     *   - cate_id    → MyApplication.categoryId
     *   - sort       → MyApplication.categoryIndex（sort - 1）
     *   - icon_id    → toolbar.navigationIcon / iconId
     *   - title      → titleView.text
     *   - memo       → memoView.text
     *   - photo_uri  → photoFileName: 空白でなければ loadPhoto() で写真を表示
     *   - sche_*     → 未使用
     *   - alarm_*    → 未使用
     *   - other_int1 → statusFlag: 下書き通知の ON/OFF 状態（メニュー表示制御に使用）
     */
    override fun onResume()
    {
        super.onResume()
        val recno = this@ActivityView.recno
        // カテゴリデータ設定
        photoLayout.visibility = View.GONE
        // The photo frame was hidden just above so a photo removed while editing does not linger;
        // loadPhoto shows it again only when a name is stored.
        try
        {
            val dbm = DatabaseHelper.getInstance(this)
            // Only cate_id, sort, icon_id, title, memo, photo_uri and other_int1 are read from
            // this row. The LEFT JOIN on ALARM with snooze = 0 keeps the memo even when it has no
            // alarm; if several alarms match, only the first row is read. use closes the cursor
            // even when reading throws.
            dbm.readableDatabase.rawQuery(
                " SELECT M.cate_id, C.title, C.sort, C.icon_id, M.memo, M.photo_name, M.photo_uri, M.tag_id," +
                        " M.sche_s_year, M.sche_s_month, M.sche_s_day, M.sche_s_hour, M.sche_s_minute, M.sche_s_time," +
                        " M.sche_e_year, M.sche_e_month, M.sche_e_day, M.sche_e_hour, M.sche_e_minute, M.sche_e_time," +
                        " M.sche_location, M.other_int1," +
                        " A.alarm_year, A.alarm_month, A.alarm_day, A.alarm_hour, A.alarm_minute, A.alarm_loop," +
                        " A.alarm_week1, A.alarm_week2, A.alarm_week3, A.alarm_week4, A.alarm_week5, A.alarm_week6, A.alarm_week7, A.recno" +
                        " FROM MEMO M" +
                        " INNER JOIN CATEGORY C ON       M.cate_id = C.id" +
                        " LEFT  JOIN ALARM A ON       M.recno = A.memo_no AND   A.snooze = 0" +
                        " WHERE M.recno = " + IconResources.quote(recno),
                null
            ).use { cursor ->
                if (cursor.moveToFirst())
                {
                    // *** MyApplication へ設定 ***
                    MyApplication.getInstance().categoryIndex = cursor.getInt(cursor.getColumnIndex("sort")) - 1
                    // These application-wide values are rewritten on every resume; categoryIndex
                    // is sort minus one, so a category with sort 1 gives index 0.
                    MyApplication.getInstance().categoryId = cursor.getInt(cursor.getColumnIndex("cate_id"))
                    // 各View部品に設定
                    toolbar.setNavigationIcon(IconResources.getIconResource(cursor.getInt(cursor.getColumnIndex("icon_id"))))
                    // title here comes from CATEGORY through the join, so the toolbar shows the
                    // category name and not a memo field.
                    titleView.text = cursor.getString(cursor.getColumnIndex("title"))
                    memoView.text = cursor.getString(cursor.getColumnIndex("memo"))
                    // Posting queues the TaskRunnable on the UI thread's message queue to run
                    // after this method returns, rather than running it immediately.
                    memoView.post(TaskRunnable(this@ActivityView, 2));
                    // 添付画像をロード
                    // 写真の表示/非表示を photo_uri（ファイル名）で判定。
                    photoFileName = cursor.getString(cursor.getColumnIndex("photo_uri"))
                    if (photoFileName.isNotBlank())
                    {
                        loadPhoto()
                    }
                    // 下書きフラグを別カラム（other_int1）に1:下書き登録、0:下書き解除と割り当て
                    statusFlag = cursor.getInt(cursor.getColumnIndex("other_int1"))
                    // iconId keeps the raw icon_id column value, which the set-notification branch
                    // passes to saveStatusBar.
                    iconId = cursor.getInt(cursor.getColumnIndex("icon_id"))
                }
            }
        } catch (e: Exception)
        {
            // Any failure opening or reading the database is reported here, and the menu is still
            // invalidated afterwards.
            UiUtils.handleException(this, e)
        }
        // ContextMenu、OptionMenuの再生成。下書きフラグの状態はメニュー処理に設定されている
        invalidateOptionsMenu()
    }

    /**
     * Shows a non-cancelable MessageDialogFragment tagged DIALOG_PROGRESS_WAIT. If the
     * FragmentManager has already saved its state, nothing is shown, so no commit happens after
     * state saving. Any earlier dialog with the tag is dismissed first.
     */
    private fun showWaitDialog(fm: FragmentManager) {
        val message = getString(R.string.msg_please_wait)
        val dialog = MessageDialogFragment()
        val args = Bundle()
        args.putString("message", message)
        args.putBoolean("cancelable", false)
        dialog.arguments = args
        if (!fm.isStateSaved) {
            dismissWaitDialog(fm)
            dialog.show(fm, "DIALOG_PROGRESS_WAIT")
            // 保留中トランザクション実行時の例外は無視する
            try {
                // Running pending transactions at once adds the dialog before the caller's work
                // begins. Exceptions are swallowed so a failed show does not stop the export or
                // the question.
                fm.executePendingTransactions()
            } catch (e: Throwable) {
            }
        }
    }

    /**
     * Finds the wait dialog by tag and dismisses it; when none is present the as? cast yields null
     * and nothing happens.
     */
    private fun dismissWaitDialog(fm: FragmentManager) {
        (fm.findFragmentByTag("DIALOG_PROGRESS_WAIT") as? MessageDialogFragment)?.dismiss()
        // 保留中トランザクション実行時の例外は無視する
        try {
            fm.executePendingTransactions()
        } catch (e: Throwable) {
        }
    }

    /**
     * Coroutine経由でAI質問を実行
     *
     * 質問を IO ディスパッチャ上で処理し、結果のメッセージをトースト表示する。
     */
    suspend fun askAiQuestion(question: String) {
        // The same FragmentManager shows and dismisses the dialog, and finally removes it whether
        // the task returns or throws.
        val fm = supportFragmentManager
        showWaitDialog(fm)
        var result: ExportResult? = null
        try {
            result = withContext(Dispatchers.IO) {
                // execute runs on the IO dispatcher and its result is handed back to the main
                // thread for the toast; if it throws, result stays null and no toast appears.
                AiQuestionTask(this@ActivityView, question).execute()
            }
        } catch (e: Exception) {
            UiUtils.handleException(this@ActivityView, e)
        } finally {
            dismissWaitDialog(fm)
        }
        if (result != null) {
            UiUtils.showToast(this@ActivityView, result.message, Toast.LENGTH_SHORT)
        }
    }

    /**
     * Coroutine経由でAI機能のダウンロードフロー読み込み
     *
     * NoteTemplates のダウンロードフローを収集し、UI に反映する。
     */
    suspend fun observeAiLoading() {
        // Ignore if already running
        if (aiRunning) return
        // The flag is set before collecting, so a second call made while the flow is being
        // collected returns at once. finally clears it whether collection ends normally or throws.
        aiRunning = true
        aiMenuItem?.isEnabled = false
        val collector = CollectorRouter(this@ActivityView, 1)
        try {
            // collect suspends until the flow completes, and each value goes to the
            // CollectorRouter. A normal end does not re-enable the item here; only the error path
            // calls refreshAiMenuVisibility.
            NoteTemplates.downloadFeaturesFlow().collect(collector)
        } catch (e: Exception) {
            UiUtils.handleException(this@ActivityView, e)
            refreshAiMenuVisibility()
        } finally {
            aiRunning = false
        }
    }

    /**
     * AIメニュー選択時の処理
     *
     * 現在の状態に応じて、ダウンロード開始・メニュー無効化・質問ダイアログ表示・メニュー非表示のいずれかを行う。
     */
    suspend fun updateAiMenuState() {
        try {
            // clientLazy.value creates the client on first access. An exception from that access
            // or from checkStatus is reported and followed by a refresh of the item.
            val status = NoteTemplates.clientLazy.value.model.checkStatus()
            // Unlike refreshAiMenuVisibility, this method does not check the ai_enabled preference
            // before acting on the status.
            when (status) {
                1 -> {
                    observeAiLoading()
                }
                2 -> {
                    aiMenuItem?.isEnabled = false
                }
                3 -> {
                    // aiDialogCallback is created once per activity and passed to each
                    // AiQuestionDialog shown under the tag DIALOG_AI_QUESTION.
                    DialogUtils.show(supportFragmentManager, AiQuestionDialog(),
                        "DIALOG_AI_QUESTION", this@ActivityView, aiDialogCallback)
                }
                else -> {
                    aiMenuItem?.isVisible = false
                }
            }
        } catch (e: Exception) {
            UiUtils.handleException(this@ActivityView, e)
            refreshAiMenuVisibility()
        }
    }
    /**
     * Coroutine経由で共有ファイル（テキスト or PDF）をエクスポート
     */
    suspend fun shareExportedFile() {
        val fm = supportFragmentManager
        showWaitDialog(fm)
        // An app name of Notes with pdfOutput true gives Notes.pdf; the same name is used
        // afterwards to locate the file.
        val fileName: String = getString(R.string.app_name) + "." + (if (!pdfOutput) "txt" else "pdf")
        var resultPair: ExportResult? = null
        try {
            resultPair = withContext(Dispatchers.IO) {
                // If ExportTask throws, resultPair stays null, so nothing is shared and no toast
                // is shown.
                ExportTask(this@ActivityView, fileName).execute()
            }
        } catch (e: Exception) {
            UiUtils.handleException(this@ActivityView, e)
        } finally {
            dismissWaitDialog(fm)
        }
        if (resultPair != null) {
            // When isError is false the file is shared; when it is true, the returned message is
            // shown as a short toast.
            if (!resultPair.isError) {
                // エクスポートされたファイルを共有
                try {
                    // The file is looked up at filesDir/output/fileName, so it is found only if
                    // the export wrote it there.
                    val pdfFile = File(getFilesDir().getAbsolutePath() + "/output/" + fileName)
                    val sendIntent = Intent(Intent.ACTION_SEND)
                    sendIntent.type = if (!pdfOutput) "text/plain" else "application/pdf"
                    // The URI comes from the FileProvider whose authority is the package name plus
                    // ".fileprovider", and FLAG_GRANT_READ_URI_PERMISSION lets the receiving app
                    // read that content URI.
                    val uri = FileProvider.getUriForFile(this@ActivityView, getPackageName() + ".fileprovider", pdfFile)
                    sendIntent.putExtra(Intent.EXTRA_STREAM, uri)
                    sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    // 共有アプリを選択
                    val shareIntent = Intent.createChooser(sendIntent, getString(R.string.menu_send))
                    shareIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(shareIntent)
                } catch (e: Exception) {
                    UiUtils.handleException(this@ActivityView, e)
                }
            } else {
                UiUtils.showToast(this@ActivityView, resultPair.message, Toast.LENGTH_SHORT)
            }
        }
    }
    /**
     * 添付写真の表示
     */
    fun loadPhoto()
    {
        // The frame and the progress bar are shown before loading starts; Glide notifies the
        // ViewHider listener when the load succeeds or fails.
        photoLayout.visibility = View.VISIBLE
        progressBar.visibility = View.VISIBLE
        // 写真読み込み
        val photoDir = File(getFilesDir(), "photo")
        // Photos are read from the photo folder under filesDir by the stored name alone, so
        // photo_uri holds a file name here.
        val pFile = File(photoDir, photoFileName)
        // override(2000, 2000) sets the target size so large photos are downsampled. The
        // transparent placeholder fills the view while loading, and failed_image is shown if the
        // file is missing or cannot be decoded.
        Glide.with(photoView)
            .asDrawable()
            .load(pFile)
            .override(2000, 2000)
            .placeholder(R.drawable.transparent)
            .error(R.drawable.failed_image)
            .listener(ViewHider(this, 1))
            .into(photoView)
    }

    /**
     * AIメニューの表示状態を現在のダウンロード状態に基づいて更新する。
     */
    suspend fun refreshAiMenuVisibility() {
        // ai_enabled defaults to true; when it is off, the item is hidden and the status is never
        // checked.
        val visible = prefs.preferences.getBoolean("ai_enabled", true)
        if (!visible) {
            aiMenuItem?.isVisible = false
            return
        }
        try {
            val status = NoteTemplates.clientLazy.value.model.checkStatus()
            when (status) {
                // Statuses 1 and 3 show the item enabled, since updateAiMenuState acts on both; 2
                // shows it disabled and other values hide it.
                1, 3 -> {
                    aiMenuItem?.isVisible = true
                    aiMenuItem?.isEnabled = true
                }
                2 -> {
                    aiMenuItem?.isVisible = true
                    aiMenuItem?.isEnabled = false
                }
                else -> {
                    aiMenuItem?.isVisible = false
                }
            }
        } catch (e: Exception) {
            // A failing status check only hides the item, without the error report that
            // updateAiMenuState makes.
            aiMenuItem?.isVisible = false
        }
    }
}
