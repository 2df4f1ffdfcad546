/*
 * These Robolectric tests cover the purchase screen and the remove-ads check. Each test sets up
 * the store through the static purchases list and the reachable flag on BillingClient, and reads
 * the result from the "ads_removed" flag in the default SharedPreferences. Because both
 * BillingClient fields are static, setUp empties the list, and tearDown empties it again and sets
 * reachable back to true. Without that, a test that adds a purchase or cuts the store off would
 * leak into the next test. start() waits until the remove_ads entry shows the product id as its
 * title, which signals that the product has loaded.
 */
package net.raltatia.category_notes.ui;

import static net.raltatia.category_notes.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import net.raltatia.category_notes.R;
import net.raltatia.category_notes.TestSupport;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.VariantKt;

@RunWith(RobolectricTestRunner.class)
public class ActivityPurchaseTest {
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        TestSupport.reset();
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        BillingClient.purchases.clear();
    }

    @After
    public void tearDown() {
        BillingClient.purchases.clear();
        // anUnreachableStoreLoadsNothingAndLeavesTheFlagAsItWas sets this static flag to false, so
        // it is set back here for the tests that run after it.
        BillingClient.reachable = true;
    }

    /**
     * Finds a preference by key in the PreferenceFragmentCompat hosted in R.id.fragment_container,
     * and returns null when no entry has that key.
     */
    private Preference item(ActivityPurchase activity, String key) {
        return ((PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).findPreference(key);
    }

    private ActivityPurchase start() {
        ActivityPurchase activity = Robolectric.buildActivity(ActivityPurchase.class).setup().get();
        // String.valueOf turns a null title into "null" instead of throwing, so polling can start
        // before the title is set.
        waitFor(() -> "category_notes.remove_ads".equals(String.valueOf(item(activity, "remove_ads").getTitle())));
        return activity;
    }

    @Test
    public void loadsTheRemoveAdsProductAndBuyingLeavesTheAppUnpaid() {
        ActivityPurchase activity = start();
        Preference removeAds = item(activity, "remove_ads");
        assertEquals("category_notes.remove_ads", removeAds.getTitle().toString());
        assertEquals(app.getString(R.string.msg_ads_not_removed), removeAds.getSummary().toString());
        removeAds.performClick();
        waitFor(() -> true);
        // Buying while the purchases list is empty must leave the flag false and keep the entry
        // clickable.
        assertFalse(prefs.getBoolean("ads_removed", false));
        assertTrue(removeAds.isEnabled());
    }

    @Test
    public void restoringFindsNoPurchase() {
        // The flag starts true so the test can see restore clear it when the store returns no
        // purchase.
        prefs.edit().putBoolean("ads_removed", true).commit();
        ActivityPurchase activity = start();
        item(activity, "restore_purchases").performClick();
        waitFor(() -> app.getString(R.string.msg_no_purchases).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(prefs.getBoolean("ads_removed", true));
    }

    @Test
    public void aPaidStoreRemovesTheAdsOnRestoreAndAtTheMainScreensStart() throws Exception {
        // A single purchase of the remove_ads product, built from its JSON and an empty signature.
        BillingClient.purchases.add(new Purchase("{\"productId\":\"category_notes.remove_ads\",\"purchaseToken\":\"t1\",\"purchaseState\":0,\"acknowledged\":false}", ""));
        ActivityPurchase activity = start();
        item(activity, "restore_purchases").performClick();
        waitFor(() -> prefs.getBoolean("ads_removed", false));
        assertEquals(app.getString(R.string.msg_ads_removed), item(activity, "remove_ads").getSummary().toString());
        assertFalse(item(activity, "remove_ads").isEnabled());

        // The flag is cleared so the wait below proves that starting ActivityMain alone sets it
        // again from the stored purchase.
        prefs.edit().putBoolean("ads_removed", false).commit();
        Robolectric.buildActivity(ActivityMain.class).setup();
        waitFor(() -> prefs.getBoolean("ads_removed", false));
    }

    @Test
    public void anUnreachableStoreLoadsNothingAndLeavesTheFlagAsItWas() throws Exception {
        BillingClient.reachable = false;
        prefs.edit().putBoolean("ads_removed", true).commit();
        // The activity is built without start() because the title never changes to the product id
        // while the store is unreachable, so start()'s condition would never hold.
        ActivityPurchase activity = Robolectric.buildActivity(ActivityPurchase.class).setup().get();
        waitFor(() -> true);
        assertEquals(app.getString(R.string.pref_remove_ads), item(activity, "remove_ads").getTitle().toString());
        // runBlocking's lambda receives the continuation and passes it as the last argument, which
        // is how Java calls the suspend function checkRemoveAds. The flag staying true shows that
        // a failed store check leaves it as it was.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> VariantKt.checkRemoveAds(app, c));
        assertTrue(prefs.getBoolean("ads_removed", false));
    }
}
