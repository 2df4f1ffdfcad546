package net.raltatia.category_notes.ui;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.android.material.tabs.TabLayout;

import net.raltatia.category_notes.MyApplication;
import net.raltatia.category_notes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ActivityMainTest {

    @Test
    public void startsWithTheSeededCategoriesAsTabs() {
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(MyApplication.class, RuntimeEnvironment.getApplication().getClass());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(10, tabs.getTabCount());
        assertEquals(activity.getString(R.string.str_category_01), ((TextView) activity.findViewById(R.id.TV_TITLE)).getText().toString());
    }
}
