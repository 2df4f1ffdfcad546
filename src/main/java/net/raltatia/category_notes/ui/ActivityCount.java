/*
 * Shows the count settings screen: an edge-to-edge activity with a toolbar that hosts
 * CountPrefFragment, whose preferences are built from the pref_count XML resource. Back presses
 * and the toolbar up button both end in the same ActionDispatcher callback.
 */
package net.raltatia.category_notes.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedDispatcherKt;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import net.raltatia.category_notes.R;

import unnamed.ActionDispatcher;
import unnamed.ActivityRef;
import unnamed.BasePreferenceFragment;
import unnamed.ViewUtils;

// 各種カウント設定用
public final class ActivityCount extends ActivityRef
{

    @Override
    public final void onCreate(final Bundle savedInstanceState)
    {
        // アクティビティの開始設定
        EdgeToEdge.enable(this);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        View rootContent = findViewById(R.id.root_content);
        ViewUtils.applyInsets(rootContent, 26);

        View nestedScroll = findViewById(R.id.nested_scroll);
        ViewUtils.applyInsets(nestedScroll, 23);

        // Registered with this activity as lifecycle owner, so the callback is dropped when the
        // activity is destroyed.
        OnBackPressedDispatcherKt.addCallback(getOnBackPressedDispatcher(), this, true, new ActionDispatcher(this, (byte) 3));

        // Only on first creation; after recreation the FragmentManager restores the existing
        // fragment, and replacing it would discard that restored instance.
        if (null == savedInstanceState) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction().replace(R.id.fragment_container, new CountPrefFragment()).commit();
        }

    } // onCreate



    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == android.R.id.home)
        {
            // Sends the up arrow through the back callback registered in onCreate.
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 各種カウント設定用Fragment
     */
    public static final class CountPrefFragment extends BasePreferenceFragment
    {
        /**
         * Builds the preference screen from pref_count under the given rootKey.
         */
        @Override
        public final void onCreatePreferences(String rootKey)
        {
            setPreferencesFromResource(R.xml.pref_count, rootKey);
        }
    }

}
