/*
 * Runs the main screen: a toolbar, a ViewPager2 of category pages linked to a TabLayout, and an
 * optional banner ad. onCreate builds the views and registers the back, title-click, page-change
 * and tab listeners. On API 33+ it checks the notification permission before
 * requestConsentAndLoadAds. It then records the first launch time, may start the in-app review
 * flow, forwards news extras to NewsIntents, and launches a background task and a lifecycle-scoped
 * task. requestConsentAndLoadAds ends in initAdsSdk, which starts the ads SDK at most once per
 * activity through adsStarted. onResume reselects the page held in MyApplication.categoryIndex,
 * and onDestroy locks password-protected categories in the database and tears down the banner.
 */
package net.raltatia.category_notes.ui;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherKt;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.content.ContextCompat;
import androidx.core.splashscreen.SplashScreen;
import androidx.core.view.MenuCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.libraries.ads.mobile.sdk.banner.AdSize;
import com.google.android.libraries.ads.mobile.sdk.banner.AdView;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import net.raltatia.category_notes.MyApplication;
import net.raltatia.category_notes.R;

import unnamed.ReviewFlowListener;
import unnamed.MainUiHandler;
import unnamed.MainActivityListener;
import unnamed.MainAction;
import unnamed.EntriesDialog;
import unnamed.MainBackgroundTask;
import unnamed.BackgroundCacheTask;
import unnamed.UiUtils;
import unnamed.CallbackDispatcher;
import unnamed.CategoryPageAdapter;
import unnamed.MainLifecycleTask;
import unnamed.TabSelectedListener;
import unnamed.ConsentUpdateListener;
import unnamed.GoogleMobileAdsConsentManager;
import unnamed.BannerAdHelper;
import unnamed.ActivityRef;
import unnamed.DatabaseHelper;
import unnamed.NotepadDatabaseHelper;
import unnamed.ConsentErrorListener;
import unnamed.IconResources;
import unnamed.ThemeUtilsKt;
import unnamed.ViewUtils;
import unnamed.DialogUtils;
import unnamed.NewsIntents;

public final class ActivityMain extends ActivityRef {
    /**
     * Set by initAdsSdk with getAndSet, so only the first call on this instance goes on to SDK
     * setup. onConfigurationChanged reloads the banner only once this is true.
     */
    public final AtomicBoolean adsStarted = new AtomicBoolean(false);
    /**
     * Registered in the constructor because registerForActivityResult must be called before the
     * activity reaches STARTED. onCreate launches it for the notification permission.
     */
    public final ActivityResultLauncher<String[]> permissionLauncher;
    /**
     * Passed to DialogUtils.show as the result callback of the notification-permission explanation
     * dialog.
     */
    public final MainActivityListener notificationCallback;
    public CategoryPageAdapter pagerAdapter;
    public TextView subtitleView;
    public TextView titleView;
    public ViewPager2 viewPager;
    public int pagePosition;
    /**
     * True from onCreate until the end of the first onResume, so the adapter is refreshed only on
     * later resumes.
     */
    public boolean firstResume;
    /**
     * Read together with adsStarted to decide whether a configuration change reloads the banner.
     */
    public boolean adLoaded;
    /**
     * Taken from the AdView and handed to BannerAdHelper.loadAd. It is null when there is no
     * AdView.
     */
    public AdSize adSize;
    public AdView adView;
    public GoogleMobileAdsConsentManager consentManager;
    /**
     * Set to true in onCreate. While it is true, onConfigurationChanged and
     * requestConsentAndLoadAds skip all ad work.
     */
    public boolean setupDone;

    public ActivityMain() {
        ActivityResultContracts.RequestMultiplePermissions options = new ActivityResultContracts.RequestMultiplePermissions();
        // Each use of MainActivityListener gets its own instance: the permission result here, the
        // dialog callback below and the tab configurer in onCreate.
        this.permissionLauncher = registerForActivityResult(options, new MainActivityListener(this));
        this.notificationCallback = new MainActivityListener(this);
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Only before setup is done. adSize is refreshed from the current AdView, and the banner
        // is reloaded only if the SDK was started and an ad had loaded.
        if (!setupDone) {
            AdView v = adView;
            adSize = v != null ? BannerAdHelper.getAdSize(v) : null;
            if (adsStarted.get() && adLoaded) {
                AdView view = adView;
                if (view != null) {
                    BannerAdHelper.loadAd(view, adSize);
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // installSplashScreen has to run before super.onCreate so that the splash theme is
        // replaced before the content view is set.
        SplashScreen.installSplashScreen(this);
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main);
        MaterialToolbar toolbar = this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        // Clears the default title, because the toolbar's own TV_TITLE and TV_SUB_TITLE views are
        // used instead.
        this.setTitle(null);
        View rootContent = findViewById(R.id.root_content);
        ViewUtils.applyInsets(rootContent, 8);
        OnBackPressedDispatcher backDispatcher = this.getOnBackPressedDispatcher();
        MainUiHandler callback = new MainUiHandler(this, (byte) 0);
        // Back presses go to MainUiHandler with flag 0, and only while this activity's lifecycle
        // is at least STARTED. Title clicks below use the same class with flag 1.
        OnBackPressedDispatcherKt.addCallback(backDispatcher, this, true, callback);
        this.getPrefs().preferences.getBoolean("ads_removed", false);
        setupDone = true;
        if (1 == 0) {
            AdView ad = findViewById(R.id.adView);
            adView = ad;
            adSize = ad != null ? BannerAdHelper.getAdSize(ad) : null;
            consentManager = GoogleMobileAdsConsentManager.Companion.getInstance(this);
        }
        int sdkInt = Build.VERSION.SDK_INT;
        // POST_NOTIFICATIONS exists as a runtime permission only from API 33. Below that, consent
        // is requested at once; from 33 on it depends on the permission branch further down.
        if (sdkInt < 33) {
            requestConsentAndLoadAds();
        }
        LinearLayout layout = toolbar.findViewById(R.id.LL_TITLE);
        MainUiHandler listener = new MainUiHandler(this, (byte) 1);
        ViewUtils.setOnClickAction(layout, listener);
        titleView = toolbar.findViewById(R.id.TV_TITLE);
        subtitleView = toolbar.findViewById(R.id.TV_SUB_TITLE);
        firstResume = true;
        // The adapter is attached through getPager, which throws if R.id.VP_MAIN was not found and
        // viewPager is still null.
        pagerAdapter = new CategoryPageAdapter(this, this, IconResources.loadCategories(this, false), (byte) 1);
        viewPager = this.findViewById(R.id.VP_MAIN);
        getPager().setAdapter(pagerAdapter);
        ViewPager2 viewPager = getPager();
        CallbackDispatcher callbackDispatcher = new CallbackDispatcher(this, (byte) 0);
        viewPager.registerOnPageChangeCallback(callbackDispatcher);
        TabLayout tabLayout = this.findViewById(R.id.tabs);
        TabSelectedListener tabListener = new TabSelectedListener(this, (byte) 1);
        // addOnTabSelectedListener keeps the same listener from being added twice.
        tabLayout.addOnTabSelectedListener(tabListener);
        // The mediator builds one tab per adapter page, with MainActivityListener configuring each
        // tab. attach() must come after setAdapter, because the mediator requires the pager to
        // have an adapter.
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, getPager(), new MainActivityListener(this));
        mediator.attach();
        if (sdkInt >= 33) {
            // Consent is requested here only when the permission is granted. Otherwise a user who
            // already agreed gets the permission request directly, and anyone else sees the
            // explanatory dialog first.
            String[] permissions = {"android.permission.POST_NOTIFICATIONS"};
            int result = ContextCompat.checkSelfPermission(this, permissions[0]);
            if (result != PackageManager.PERMISSION_GRANTED) {
                boolean agreed = getPrefs().preferences.getBoolean("agree_permissions_notification", false);
                if (agreed) {
                    permissionLauncher.launch(permissions);
                } else {
                    FragmentManager fm = getSupportFragmentManager();
                    EntriesDialog dialog = new EntriesDialog();
                    Bundle args = new Bundle();
                    args.putInt("id", R.array.permission_notification_entries);
                    dialog.setArguments(args);
                    DialogUtils.show(fm, dialog, "DIALOG_PERMISSION_NOTIFICATION", this, notificationCallback);
                }
            } else {
                requestConsentAndLoadAds();
            }
        }
        // A stored 0 (the default) means no launch was recorded yet. In that case this launch's
        // time is saved and the review branch is skipped.
        long firstLaunch = getPrefs().preferences.getLong("first_launch_time", 0);
        long now = System.currentTimeMillis();
        if (firstLaunch == 0) {
            SharedPreferences.Editor edit = getPrefs().preferences.edit();
            edit.putLong("first_launch_time", now);
            edit.apply();
        } else {
            // Ask for a review once, three days after the first launch
            if (now - firstLaunch >= 259200000) {
                // For example, a first launch at time t and now at t + 259,200,000 ms qualifies;
                // one millisecond earlier does not.
                boolean reviewRequested = getPrefs().preferences.getBoolean("review_requested", false);
                if (!reviewRequested) {
                    // The flag is written before the flow starts. A later launch therefore never
                    // asks again, even if this flow fails asynchronously; only an exception thrown
                    // here resets it.
                    SharedPreferences.Editor edit = getPrefs().preferences.edit();
                    edit.putBoolean("review_requested", true);
                    edit.apply();
                    try {
                        Context context = getApplicationContext();
                        // Falls back to the activity itself when no application context is
                        // returned.
                        if (context == null) context = this;
                        ReviewManager reviewManager = ReviewManagerFactory.create(context);
                        reviewManager.requestReviewFlow().addOnCompleteListener(new ReviewFlowListener(reviewManager, this, (byte) 0));
                    } catch (Exception e) {
                        SharedPreferences.Editor resetEdit = getPrefs().preferences.edit();
                        resetEdit.putBoolean("review_requested", false);
                        resetEdit.apply();
                    }
                }
            }
        }
        // MainBackgroundTask runs on a new IO-dispatcher scope that is not tied to this activity,
        // so onDestroy does not cancel it.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MainBackgroundTask(this, null, (byte) 1));
        Intent launchIntent = this.getIntent();
        Bundle extras = launchIntent.getExtras();
        Intent targetIntent = null;
        if (extras != null) {
            // Either news key triggers forwarding. Every extra is read with getString, a null or
            // non-string value becomes an empty string, and blank values are then dropped.
            boolean containsAction = extras.containsKey("news_developer_action") || extras.containsKey("news_developer_package_name");
            if (containsAction) {
                LinkedHashMap result = new LinkedHashMap();
                Iterator iterator = extras.keySet().iterator();
                while (iterator.hasNext()) {
                    Object key = iterator.next();
                    String value = extras.getString((String) key);
                    if (value == null) {
                        value = "";
                    }
                    result.put(key, value);
                }
                Map filteredExtras = new LinkedHashMap();
                for (Map.Entry entry : (Set<Map.Entry>) result.entrySet()) {
                    // Blank entries are left out of what NewsIntents receives.
                    if (!StringsKt.isBlank((String) entry.getValue())) {
                        filteredExtras.put(entry.getKey(), entry.getValue());
                    }
                }
                targetIntent = NewsIntents.create(this, filteredExtras);
            }
        }
        // When an intent was built, it is started and this activity finishes. finish() does not
        // return from onCreate, so the lifecycle-scoped task below is still launched and is
        // cancelled when the activity is destroyed.
        if (targetIntent != null) {
            startActivity(targetIntent);
            finish();
        }
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MainLifecycleTask(this, null, (byte) 0));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Icons are shown in the overflow menu, and the menu groups get dividers.
        if (menu instanceof MenuBuilder) {
            MenuBuilder menuBuilder = (MenuBuilder) menu;
            menuBuilder.setOptionalIconsVisible(true);
        }
        MenuCompat.setGroupDividerEnabled(menu, true);
        MenuInflater menuInflater = this.getMenuInflater();
        menuInflater.inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public final void onDestroy() {
        // Declared outside the try so that the finally block can pass it to closeDatabase whether
        // or not opening succeeded.
        SQLiteDatabase db = null;
        try {
            db = DatabaseHelper.getInstance(this).getWritableDatabase();
            db.beginTransactionNonExclusive();
            ContentValues lockCategory = new ContentValues();
            lockCategory.put("lock", (Integer) 1);
            String whereClause = "password IS NOT NULL";
            // Only CATEGORY rows with a password are changed. A failure goes to
            // UiUtils.handleException, and destruction continues with the banner teardown.
            db.update("CATEGORY", lockCategory, whereClause, null);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            UiUtils.handleException(this, e);
        } finally {
            DatabaseHelper.closeDatabase(db);
        }
        // Teardown order: cancel animations and pending handler posts, detach the view from its
        // parent, then destroy it. The field is cleared afterwards so the destroyed view is not
        // touched again.
        AdView ad = adView;
        if (ad != null) {
            ad.animate().cancel();
            Handler handler = ad.getHandler();
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            ViewParent parent = ad.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(ad);
            }
            ad.destroy();
        }
        this.adView = null;
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Opens the editor only when at least one category page exists. With none, the item is
        // still consumed. A null adapter throws through throwUninitialized.
        if (itemId == R.id.M_TAKE_NOTES) {
            CategoryPageAdapter adapter = pagerAdapter;
            if (adapter == null) {
                ThemeUtilsKt.throwUninitialized("mPagerAdapterMemo");
                throw null;
            }
            if (adapter.items.size() > 0) {
                Intent intent = new Intent(this, ActivityEdit.class);
                startActivity(intent);
            }
            return true;
        }
        // Each remaining item opens its own screen and returns true; unknown ids fall through to
        // the superclass.
        if (itemId == R.id.M_SEARCH) {
            Intent intent = new Intent(this, ActivitySearch.class);
            startActivity(intent);
            return true;
        }
        if (itemId == R.id.M_CATEGORY) {
            Intent intent = new Intent(this, ActivityCateConf.class);
            startActivity(intent);
            return true;
        }
        if (itemId == R.id.M_COUNT) {
            Intent intent = new Intent(this, ActivityCount.class);
            startActivity(intent);
            return true;
        }
        if (itemId == R.id.M_SETTING) {
            Intent intent = new Intent(this, ActivitySetting.class);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The first resume uses the adapter fresh from onCreate. Later resumes rebind all pages.
        if (!firstResume) {
            pagerAdapter.notifyDataSetChanged();
        }
        ViewPager2 viewer = getPager();
        // The app-wide categoryIndex picks the page on every resume, e.g. 2 shows the third tab.
        // It is read after the refresh, so it applies to the updated page list.
        int position = MyApplication.getInstance().categoryIndex;
        viewer.setCurrentItem(position);
        firstResume = false;
    }

    /**
     * Throws through throwUninitialized when called before onCreate has assigned the pager.
     */
    public final ViewPager2 getPager() {
        ViewPager2 pager = this.viewPager;
        if (pager == null) {
            ThemeUtilsKt.throwUninitialized("mVpMain");
            throw null;
        }
        return pager;
    }

    public final void initAdsSdk() {
        // getAndSet lets only the first call on this activity proceed; later calls return at once.
        if (!adsStarted.getAndSet(true)) {
            Application app = getApplication();
            MyApplication myApp = null;
            if (app instanceof MyApplication) {
                myApp = (MyApplication) app;
            }
            if (myApp != null) {
                MainAction onComplete = new MainAction(this, (byte) 2);
                // The app-level initialized flag lets only one caller start SDK setup. Once it is
                // set, onComplete runs right away only if myApp.enabled is true; otherwise nothing
                // happens.
                if (myApp.initialized.getAndSet(true)) {
                    if (myApp.enabled) {
                        onComplete.invoke();
                    }
                } else {
                    String appId = null;
                    try {
                        PackageManager packageManager = myApp.getPackageManager();
                        String packageName = myApp.getPackageName();
                        ApplicationInfo info = null;
                        if (Build.VERSION.SDK_INT >= 33) {
                            // API 33 added the ApplicationInfoFlags overload. 128 is
                            // PackageManager.GET_META_DATA, without which info.metaData is not
                            // filled.
                            PackageManager.ApplicationInfoFlags flags = PackageManager.ApplicationInfoFlags.of(128L);
                            info = packageManager.getApplicationInfo(packageName, flags);
                        } else {
                            info = packageManager.getApplicationInfo(packageName, 128);
                        }
                        Bundle metaData = info.metaData;
                        if (metaData != null) {
                            String key = "com.google.android.gms.ads.APPLICATION_ID";
                            appId = metaData.getString(key);
                        }
                    } catch (Exception e) {}
                    // Any lookup failure leaves appId null, and then no setup is launched.
                    // Otherwise BackgroundCacheTask runs on an IO scope with the id and
                    // onComplete.
                    if (appId != null) {
                        BackgroundCacheTask cacheTask = new BackgroundCacheTask(myApp, appId, onComplete, null, (byte) 1);
                        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, cacheTask);
                    }
                }
            }
        }
    }

    public final void requestConsentAndLoadAds() {
        // Does nothing while setupDone is true. Otherwise consentManager must be set, or throwUninitialized
        // throws.
        if (!setupDone) {
            GoogleMobileAdsConsentManager manager = consentManager;
            if (manager == null) {
                ThemeUtilsKt.throwUninitialized("googleMobileAdsConsentManager");
                throw null;
            }
            // One listener instance is shared by the success and failure callbacks.
            MainActivityListener listener = new MainActivityListener(this);
            ConsentDebugSettings.Builder paramsBuilder = new ConsentDebugSettings.Builder(this);
            // Each hashed id in the manager's list is registered as a test device in the debug
            // settings.
            for (String deviceId : (List<String>) GoogleMobileAdsConsentManager.testDeviceHashedIds) {
                paramsBuilder.addTestDeviceHashedId(deviceId);
            }
            ConsentDebugSettings params = paramsBuilder.build();
            ConsentRequestParameters request = new ConsentRequestParameters.Builder().setConsentDebugSettings(params).build();
            ConsentUpdateListener onSuccess = new ConsentUpdateListener(manager, this, listener, (byte) 2);
            ConsentErrorListener onFailure = new ConsentErrorListener(listener, (byte) 7);
            manager.consentInformation.requestConsentInfoUpdate(this, request, onSuccess, onFailure);
            // The queued update request is not awaited here: ads start now only if
            // consentInformation.canRequestAds() already returns true.
            GoogleMobileAdsConsentManager currentManager = consentManager;
            if (currentManager != null) {
                boolean consentGathered = currentManager.consentInformation.canRequestAds();
                if (consentGathered) {
                    initAdsSdk();
                    return;
                }
                return;
            }
            ThemeUtilsKt.throwUninitialized("googleMobileAdsConsentManager");
            throw null;
        }
    }
}
