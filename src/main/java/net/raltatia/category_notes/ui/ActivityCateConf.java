/*
 * Lets the user configure categories: each category is a ViewPager2 page with a matching tab, the
 * toolbar menu opens a dialog for adding one, and the tab and bottom navigation events are handled
 * by helper listeners that are given this activity. setCategoryEnabled and reorderCategory write
 * the CATEGORY table inside a transaction and then call refreshPages, which reloads the page list
 * and rebinds the visible fragment. Both methods also reset the selected category held in
 * MyApplication (categoryIndex and categoryId). The fields mPagerAdapterCate and mVpMain are
 * shared by these methods and must be set by onCreate before any of them runs.
 */
package net.raltatia.category_notes.ui;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedDispatcherKt;
import androidx.activity.SystemBarStyle;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

import net.raltatia.category_notes.MyApplication;
import net.raltatia.category_notes.R;

import unnamed.ActionDispatcher;
import unnamed.ActivityRef;
import unnamed.CategoryAdapter;
import unnamed.CategoryConfIconBinder;
import unnamed.CategoryFragment;
import unnamed.CategoryPageAdapter;
import unnamed.DatabaseHelper;
import unnamed.DialogClickListener;
import unnamed.IconResources;
import unnamed.TabSelectedListener;
import unnamed.UiUtils;
import unnamed.ViewUtils;

// カテゴリ設定用アクティビティ
public final class ActivityCateConf extends ActivityRef {

    /**
     * Its items list is the page list; refreshPages replaces that list wholesale, and moveCategory
     * reads its size for bounds.
     */
    public CategoryPageAdapter mPagerAdapterCate;
    /**
     * The current position of this pager is taken as the index of the category being edited.
     */
    public ViewPager2 mVpMain;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {


        // アクティビティの開始設定
        EdgeToEdge.enable(this, SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT), SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT));

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cateconf);

        // ツールバー表示
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        View rootContent = findViewById(R.id.root_content);
        ViewUtils.applyInsets(rootContent, 24);

        // Back presses, and the toolbar up button through onOptionsItemSelected, go to this
        // ActionDispatcher, registered with this activity as lifecycle owner so it is removed when
        // the activity is destroyed.
        OnBackPressedDispatcherKt.addCallback(getOnBackPressedDispatcher(), this, true, new ActionDispatcher(this, (byte) 2));

        ArrayList categories = IconResources.loadCategories(this, false);

        mPagerAdapterCate = new CategoryPageAdapter(this, this, categories, (byte) 0);

        // FragmentStateAdapter => ViewPager2
        ViewPager2 pager = findViewById(R.id.VP_MAIN);
        pager.setAdapter(mPagerAdapterCate);
        // Must be stored before the TabLayoutMediator below is built, because the mediator reads
        // this field.
        this.mVpMain = pager;

        // タブ表示
        TabLayout tabs = findViewById(R.id.tabs);

        TabSelectedListener tabListener = new TabSelectedListener(this, (byte) 0);
        tabs.addOnTabSelectedListener(tabListener);

        // The mediator creates one tab per pager page and lets the binder set up each tab;
        // attach() keeps tabs and pages in step as the adapter changes.
        var layoutMediator = new TabLayoutMediator(tabs, mVpMain, new CategoryConfIconBinder(this));
        layoutMediator.attach();

        // BottomNavigationViewの選択・再選択時処理
        BottomNavigationView nav_view = findViewById(R.id.nav_view);

        nav_view.setOnItemSelectedListener(new CategoryConfIconBinder(this));
        nav_view.setOnItemReselectedListener(new CategoryConfIconBinder(this));

    } // onCreate

    @Override
    public final boolean onCreateOptionsMenu(Menu menu)
    {
        // Makes the overflow menu show item icons; the cast is needed because
        // setOptionalIconsVisible exists only on MenuBuilder.
        if (menu instanceof MenuBuilder) ((MenuBuilder) menu).setOptionalIconsVisible(true); (getMenuInflater()).inflate(R.menu.menu_cateconf, menu);
        return true;
    } // onCreateOptionsMenu

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        int itemId = item.getItemId();

        // ホームボタンタップ
        if (itemId == android.R.id.home) {
            // Sends the up arrow through the same back callback as a hardware back press.
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        // カテゴリ追加
        if (itemId == R.id.M_ADD_CATEGORY) {
            // The dialog lists categories loaded with the true flag, unlike the pager's false
            // flag; DialogClickListener receives both the adapter and this activity to handle the
            // chosen row.
            CategoryAdapter adapter = new CategoryAdapter(this, IconResources.loadCategories(this, true));

            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);

            builder.setTitle(R.string.menu_addcategory);
            builder.setNegativeButton(android.R.string.cancel, null);
            builder.setAdapter(adapter, new DialogClickListener(adapter, this, (byte) 0));

            builder.show();

            return true;
        }
        return super.onOptionsItemSelected(item);
    } // onOptionsItemSelected

    // カテゴリ表示・非表示変更
    public final void setCategoryEnabled(int cateId,int enabled) {

        SQLiteDatabase db=null;

        try {
            db = DatabaseHelper.getInstance(this).getWritableDatabase();
            // The writes below are marked successful only if setTransactionSuccessful is reached;
            // an exception skips that call.
            db.beginTransactionNonExclusive();

            ContentValues cv = new ContentValues();

            cv.put("enable", enabled);
            db.update("CATEGORY", cv, "id = ?", new String[]{String.valueOf(cateId)});

            boolean needChangeCate = false;

            // After the change, the selection is reset to index 0 and to the first enabled
            // category in sort order.
            Cursor cursor = db.rawQuery(" SELECT * FROM CATEGORY WHERE enable = 1 ORDER BY sort", null);

            try {
                // With no category left enabled, the index still becomes 0, and the id is taken
                // below from the row with sort 1, whatever its enable value.
                if (!cursor.moveToFirst()) {
                    MyApplication.getInstance().categoryIndex = 0;
                    needChangeCate = true;
                } else {
                    MyApplication.getInstance().categoryIndex = 0;
                    MyApplication.getInstance().categoryId = cursor.getInt(cursor.getColumnIndex("id"));
                }
            } finally {
                cursor.close();
            }

            if (needChangeCate) {

                cursor = db.rawQuery(" SELECT * FROM CATEGORY WHERE sort = 1", null);

                try {
                    // If no row has sort 1, categoryId keeps its previous value.
                    if (cursor.moveToFirst()) {
                        MyApplication.getInstance().categoryId = cursor.getInt(cursor.getColumnIndex("id"));
                    }
                } finally {
                    cursor.close();
                }
            }

            db.setTransactionSuccessful();

        } catch (Exception e) {
            UiUtils.handleException(this, e);
        } finally {
            DatabaseHelper.closeDatabase(db);
            // Runs even after an exception, so the pages are reloaded from whatever the database
            // now holds.
            refreshPages();
        }
    }

    // カテゴリの並び替え（現在表示されているページのカテゴリを、moveToで指定された位置へ移動）
    public final void moveCategory(int moveTo) {

        // Does nothing when there are no pages. Targets are 1-based sort values derived from the
        // 0-based page index: top is 1, previous is the current index (index 3 gives 3, so the
        // fourth page moves to third place), next is index plus 2, last is the page count.
        if (mPagerAdapterCate.items.size()>0) {

            if (moveTo == R.id.M_PREV2) {
                reorderCategory(mPagerAdapterCate.getCategory(mVpMain.getCurrentItem()).getId(), mPagerAdapterCate.getCategory(mVpMain.getCurrentItem()).getSort(), 1, true);
            } else if (moveTo == R.id.M_PREV) {
                // Skipped on the first page, where the target would be 0.
                if (mVpMain.getCurrentItem() >= 1 ) {
                    reorderCategory(mPagerAdapterCate.getCategory(mVpMain.getCurrentItem()).getId(), mPagerAdapterCate.getCategory(mVpMain.getCurrentItem()).getSort(), mVpMain.getCurrentItem(), true);
                }
            } else if (moveTo == R.id.M_NEXT) {
                // Skipped on the last page: with 5 pages, index 3 gives 5 and passes, index 4
                // gives 6 and is skipped.
                if (mVpMain.getCurrentItem() + 2 <= mPagerAdapterCate.items.size()) {
                    reorderCategory(mPagerAdapterCate.getCategory(mVpMain.getCurrentItem()).getId(), mPagerAdapterCate.getCategory(mVpMain.getCurrentItem()).getSort(), mVpMain.getCurrentItem() + 2, true);
                }
            } else if (moveTo == R.id.M_NEXT2) {
                reorderCategory(mPagerAdapterCate.getCategory(mVpMain.getCurrentItem()).getId(), mPagerAdapterCate.getCategory(mVpMain.getCurrentItem()).getSort(), mPagerAdapterCate.items.size(), true);
            }
        }

    } // moveCategory

    // カテゴリの並び替え実処理
    public final void reorderCategory(int cateId,int sort,int newSort,boolean renew)  {

        SQLiteDatabase db=null;

        try {

            db = DatabaseHelper.getInstance(this).getWritableDatabase();

            db.beginTransactionNonExclusive();

            int minSort = 0;
            int maxSort = 0;

            if (sort > newSort) {
                minSort = newSort;
            } else {
                minSort = sort;
            }

            // 後方へ移動する場合は空いた位置から詰め、前方へ移動する場合は移動先の次から振り直す
            int setSort;

            // Moving later, sort 2 to 5: range 2..5, numbering starts at 1, so the others at 3, 4,
            // 5 become 2, 3, 4. Moving earlier, sort 5 to 2: range 2..5, numbering starts at 2, so
            // rows at 2, 3, 4 become 3, 4, 5. If sort equals newSort, any other row with that sort
            // gets sort plus 1.
            if (sort < newSort) {
                maxSort = newSort;
                setSort = minSort - 1;
            } else {
                maxSort = sort;
                setSort = minSort;
            }

            ContentValues cv = new ContentValues();

            cv.put("sort", newSort);
            // The moved row takes its place first; the query below excludes it by id so only its
            // neighbours are renumbered.
            db.update("CATEGORY", cv, "id = ?", new String[]{String.valueOf(cateId)});

            Cursor cursor = db.rawQuery(" SELECT * FROM CATEGORY WHERE id <> ? AND   sort >= ? AND   sort <= ? ORDER BY sort", new String[]{String.valueOf(cateId), String.valueOf(minSort), String.valueOf(maxSort)});

            try {
                while (cursor.moveToNext()) {
                    setSort++;
                    cv = new ContentValues();

                    cv.put("sort", setSort);
                    // Column 0 of SELECT * is used as the row id.
                    db.update("CATEGORY", cv, "id = ?", new String[]{String.valueOf(cursor.getInt(0))});
                }
            } finally {
                cursor.close();
            }

            db.setTransactionSuccessful();
        } catch (Exception e) {
            UiUtils.handleException(this, e);
        } finally {
            DatabaseHelper.closeDatabase(db);
            // Runs even after a failed write: the pager jumps to page newSort - 1 and the
            // application's selection becomes the moved category, which relies on page positions
            // following sort order. With renew false, no view or selection update happens.
            if (renew) {
                refreshPages();
                mVpMain.setCurrentItem(newSort - 1);
                MyApplication.getInstance().categoryIndex = newSort - 1;
                MyApplication.getInstance().categoryId = cateId;
            }
        }

    } // reorderCategory

    // カテゴリ情報を読み直しfragmentを更新
    public final void refreshPages() {

        // The list object is replaced rather than edited, then the adapter is told that everything
        // changed.
        mPagerAdapterCate.items = IconResources.loadCategories(this, false);

        mPagerAdapterCate.notifyDataSetChanged();

        int pageNo = mVpMain.getCurrentItem();

        // The current page's fragment is found by the tag form FragmentStateAdapter uses, "f" plus
        // the item id, here the page position, and is rebound with the reloaded category so the
        // visible page shows the new data.
        var found = ((ActivityCateConf) mPagerAdapterCate.host)
                .getSupportFragmentManager()
                .findFragmentByTag("f" + pageNo);

        // If that page has no fragment yet, or one of another type, nothing is rebound.
        if (found instanceof CategoryFragment) {
            ((CategoryFragment) found).bindCategory(mPagerAdapterCate.getCategory(mVpMain.getCurrentItem()));
        }

    } // refreshPages

} // ActivityCateConf
