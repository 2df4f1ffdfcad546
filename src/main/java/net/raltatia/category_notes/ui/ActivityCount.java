package net.raltatia.category_notes.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import net.raltatia.category_notes.R;

import unnamed.ActivityRef;
import unnamed.BackAction;
import unnamed.BackCallback;
import unnamed.BasePreferenceFragment;
import unnamed.CategoryNotesApplication;
import unnamed.FragmentManager;
import unnamed.TransactionRecord;
import unnamed.WindowInsetsHelper;

// 各種カウント設定用
public final class ActivityCount extends ActivityRef
{

    @Override
    public final void onCreate(final Bundle savedInstanceState)
    {
        // アクティビティの開始設定
        CategoryNotesApplication.applyActivityConfig(this, null, 3);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting);

        setToolbar((Toolbar) findViewById(R.id.toolbar));

        View rootContent = findViewById(R.id.root_content);
        WindowInsetsHelper.applyInsets(rootContent, 26);

        View nestedScroll = findViewById(R.id.nested_scroll);
        WindowInsetsHelper.applyInsets(nestedScroll, 23);

        getBackDispatcher().addCallback(new BackCallback(new BackAction(this, (byte) 3)));

        // The fragment is added only on first creation. After recreation the fragment manager
        // restores it, and adding it again would duplicate it.
        if (null == savedInstanceState) {
            FragmentManager fragmentManager = getHostFragmentManager();
            TransactionRecord transaction = new TransactionRecord(fragmentManager);
            transaction.replace(R.id.fragment_container, new CountPrefFragment());
            transaction.commit();
        }

    } // onCreate



    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == android.R.id.home)
        {
            // The toolbar home button goes through the same back handling as the system back
            // gesture.
            getBackDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 各種カウント設定用Fragment
     */
    public static final class CountPrefFragment extends BasePreferenceFragment
    {
        @Override
        public final void onCreatePreferences(String rootKey)
        {
            setPreferencesFromResource(R.xml.pref_count, rootKey);
        }
    }

}
