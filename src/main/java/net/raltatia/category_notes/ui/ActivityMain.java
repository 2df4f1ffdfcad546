package net.raltatia.category_notes.ui;

import ads_mobile_sdk.b63;
import ads_mobile_sdk.n13;
import ads_mobile_sdk.sy3;
import ads_mobile_sdk.v03;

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

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.activity;
import com.google.android.libraries.ads.mobile.sdk.banner.AdView;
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

import net.raltatia.category_notes.MyApplication;
import net.raltatia.category_notes.R;

import unnamed.ReviewFlowListener;
import unnamed.BannerSize;
import unnamed.MainUiHandler;
import unnamed.bf5;
import unnamed.bq0;
import unnamed.MainActivityListener;
import unnamed.c51;
import unnamed.MainAction;
import unnamed.EntriesDialog;
import unnamed.MainBackgroundTask;
import unnamed.BackgroundCacheTask;
import unnamed.ee4;
import unnamed.UiUtils;
import unnamed.CallbackDispatcher;
import unnamed.f65;
import unnamed.fa0;
import unnamed.PlatformShim;
import unnamed.g85;
import unnamed.gf4;
import unnamed.gi0;
import unnamed.gk;
import unnamed.gy;
import unnamed.CategoryPageAdapter;
import unnamed.MainLifecycleTask;
import unnamed.hv;
import unnamed.TabSelectedListener;
import unnamed.jb4;
import unnamed.jf2;
import unnamed.ConsentUpdateListener;
import unnamed.kq0;
import unnamed.GoogleMobileAdsConsentManager;
import unnamed.l60;
import unnamed.BannerAdHelper;
import unnamed.ActivityRef;
import unnamed.o5;
import unnamed.DatabaseHelper;
import unnamed.p62;
import unnamed.NotepadDatabaseHelper;
import unnamed.r5;
import unnamed.rh1;
import unnamed.ri2;
import unnamed.rv0;
import unnamed.ss4;
import unnamed.sz1;
import unnamed.tc;
import unnamed.ConsentErrorListener;
import unnamed.IconResources;
import unnamed.vc4;
import unnamed.vi4;
import unnamed.vj1;
import unnamed.vr1;
import unnamed.x50;
import unnamed.ViewUtils;
import unnamed.DialogUtils;
import unnamed.yy3;
import unnamed.NewsIntents;

/**
 * Main screen: category pages in a ViewPager2 with tabs, notification permission and consent
 * handling at start, and banner ad state kept across configuration changes.
 */
public final class ActivityMain extends ActivityRef {
    public static final int initialValue = 0;
    /**
     * Guards initAdsSdk so ad setup runs at most once per activity instance, even when several
     * consent or permission callbacks reach it.
     */
    public final AtomicBoolean adsStarted = new AtomicBoolean(false);
    public final r5 permissionLauncher;
    public final MainActivityListener notificationCallback;
    public CategoryPageAdapter pagerAdapter;
    public TextView subtitleView;
    public TextView titleView;
    public ViewPager2 viewPager;
    public int pagePosition;
    public boolean firstResume;
    public boolean adLoaded;
    public BannerSize adSize;
    public AdView adView;
    public GoogleMobileAdsConsentManager consentManager;
    public boolean setupDone;

    public ActivityMain() {
        o5 options = new o5((byte) 0);
        this.permissionLauncher = (r5) m(new MainActivityListener(this), options);
        this.notificationCallback = new MainActivityListener(this);
    }

    /**
     * Re-reads the banner size after a rotation or resize. It reloads only when ads have started
     * and an ad was already loaded. Nothing happens while setupDone is true.
     */
    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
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
        activity.onCreate(this);
        gf4.b(this, null, 3);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main);
        MaterialToolbar toolbar = this.findViewById(R.id.toolbar);
        this.q(toolbar);
        this.setTitle(null);
        View rootContent = findViewById(R.id.root_content);
        rootContent.getClass();
        ViewUtils.applyInsets(rootContent, 8);
        vr1 supportActionBar = this.i();
        supportActionBar.getClass();
        MainUiHandler callback = new MainUiHandler(this, (byte) 0);
        supportActionBar.b(new bq0(callback));
        this.getPrefs().preferences.getBoolean("ads_removed", false);
        setupDone = true;
        if (1 == 0) {
            AdView ad = findViewById(R.id.adView);
            adView = ad;
            adSize = ad != null ? BannerAdHelper.getAdSize(ad) : null;
            consentManager = GoogleMobileAdsConsentManager.Companion.getInstance(this);
        }
        // Below API 33 there is no runtime notification permission, so consent is requested
        // straight away. From 33 on, it waits for the permission check further down.
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt < 33) {
            requestConsentAndLoadAds();
        }
        LinearLayout layout = toolbar.findViewById(R.id.LL_TITLE);
        layout.getClass();
        MainUiHandler listener = new MainUiHandler(this, (byte) 1);
        ViewUtils.setOnClickAction(layout, listener);
        View title = toolbar.findViewById(R.id.TV_TITLE);
        title.getClass();
        titleView = (TextView) title;
        View subtitle = toolbar.findViewById(R.id.TV_SUB_TITLE);
        subtitle.getClass();
        subtitleView = (TextView) subtitle;
        firstResume = true;
        pagerAdapter = new CategoryPageAdapter(this, this, IconResources.load(this, false), (byte) 1);
        View pager = this.findViewById(R.id.VP_MAIN);
        pager.getClass();
        viewPager = (ViewPager2) pager;
        getPager().setAdapter(pagerAdapter);
        ViewPager2 viewPager = getPager();
        CallbackDispatcher callbackDispatcher = new CallbackDispatcher(this, (byte) 0);
        ((ArrayList) viewPager.c.b).add(callbackDispatcher);
        TabLayout tabLayout = this.findViewById(R.id.tabs);
        TabSelectedListener tabListener = new TabSelectedListener(this, (byte) 1);
        ArrayList tabs = tabLayout.M;
        // The contains check keeps the same listener from being added twice.
        if (!tabs.contains(tabListener)) {
            tabs.add(tabListener);
        }
        gi0 mediator = new gi0(tabLayout, getPager(), new MainActivityListener(this));
        mediator.b();
        if (sdkInt >= 33) {
            if (sdkInt >= 33) {
                // Consent is requested here only when the check returns 0. Otherwise a user who
                // already agreed gets the permission request directly, and anyone else sees the
                // explanatory dialog first.
                String[] permissions = {"android.permission.POST_NOTIFICATIONS"};
                int result = jb4.a(this, permissions[0]);
                if (result != 0) {
                    boolean agreed = getPrefs().preferences.getBoolean("agree_permissions_notification", false);
                    if (agreed) {
                        permissionLauncher.a(permissions, null);
                    } else {
                        kq0 fm = n();
                        EntriesDialog dialog = new EntriesDialog();
                        Bundle args = new Bundle();
                        args.putInt("id", R.array.permission_notification_entries);
                        dialog.U(args);
                        DialogUtils.show(fm, dialog, "DIALOG_PERMISSION_NOTIFICATION", this, notificationCallback);
                    }
                } else {
                    requestConsentAndLoadAds();
                }
            }
        }
        // 0 means no launch time is recorded yet. This launch stores it, and the review check
        // starts with the next launch.
        long firstLaunch = getPrefs().preferences.getLong("first_launch_time", 0);
        long now = System.currentTimeMillis();
        if (firstLaunch == 0) {
            SharedPreferences prefs = getPrefs().preferences;
            prefs.getClass();
            SharedPreferences.Editor edit = prefs.edit();
            edit.getClass();
            edit.putLong("first_launch_time", now);
            edit.apply();
        } else {
            // Ask for a review once, three days after the first launch
            if (now - firstLaunch >= 259200000) {
                // 259200000 ms is 3 × 86,400,000 ms. The flag is written before the flow starts so
                // the review is asked for at most once. If setting up the flow throws, the flag is
                // reset so a later launch tries again.
                boolean reviewRequested = getPrefs().preferences.getBoolean("review_requested", false);
                if (!reviewRequested) {
                    SharedPreferences prefs = getPrefs().preferences;
                    prefs.getClass();
                    SharedPreferences.Editor edit = prefs.edit();
                    edit.getClass();
                    edit.putBoolean("review_requested", true);
                    edit.apply();
                    try {
                        Context context = getApplicationContext();
                        if (context == null) context = this;
                        f65 and_manager_instance = new f65(context);
                        sz1 reviewManager = new sz1(and_manager_instance);
                        reviewManager.v().a(new ReviewFlowListener(reviewManager, this, (byte) 0));
                    } catch (Exception e) {
                        SharedPreferences prefs2 = getPrefs().preferences;
                        prefs2.getClass();
                        SharedPreferences.Editor edit2 = prefs2.edit();
                        edit2.getClass();
                        edit2.putBoolean("review_requested", false);
                        edit2.apply();
                    }
                }
            }
        }
        l60 dispatcher = fa0.a;
        vc4.d(ee4.a(x50.c), null, null, new MainBackgroundTask(this, null, (byte) 1), 3);
        Intent launchIntent = this.getIntent();
        Bundle extras = launchIntent.getExtras();
        Intent targetIntent = null;
        // Launches carrying news_developer_action or news_developer_package_name are forwarded.
        // Every extra is read as a string, and a missing or non-string value becomes "", so the
        // map never holds null.
        if (extras != null) {
            boolean containsAction = extras.containsKey("news_developer_action") || extras.containsKey("news_developer_package_name");
            if (containsAction) {
                Set<String> rawKeys = extras.keySet();
                rawKeys.getClass();
                Iterable<String> allKeys = rawKeys;
                int capacity = rh1.a(hv.i(allKeys));
                // A computed capacity below 16 is raised to 16.
                LinkedHashMap result = new LinkedHashMap(capacity < 16 ? 16 : capacity);
                Iterator iterator = allKeys.iterator();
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
                    // Entries for which ri2.u is true are left out of what NewsIntents receives.
                    if (!ri2.u((String) entry.getValue())) {
                        filteredExtras.put(entry.getKey(), entry.getValue());
                    }
                }
                targetIntent = NewsIntents.create(this, filteredExtras);
            }
        }
        // finish() does not end onCreate early: the rest of this method, including the lifecycle
        // task below, still runs for this instance.
        if (targetIntent != null) {
            startActivity(targetIntent);
            finish();
        }
        vc4.d(vi4.a(this), null, null, new MainLifecycleTask(this, null, (byte) 0), 3);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        menu.getClass();
        // Group dividers are turned on through vj1 when the menu is one. Otherwise tc.s is used,
        // and only on API 28 and later.
        if (menu instanceof vj1) {
            vj1 menuBuilder = (vj1) menu;
            menuBuilder.s = true;
        }
        if (menu instanceof vj1) {
            vj1 menuBuilder = (vj1) menu;
            menuBuilder.setGroupDividerEnabled(true);
        } else if (Build.VERSION.SDK_INT >= 28) {
            tc.s(menu);
        }
        MenuInflater menuInflater = this.getMenuInflater();
        menuInflater.inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Every category with a password is set back to locked whenever this activity is destroyed.
     */
    @Override
    public final void onDestroy() {
        // db stays null if opening fails, and endTransaction in finally then receives null. A
        // failed update is reported, and the transaction ends without being marked successful, so
        // SQLite rolls it back.
        SQLiteDatabase db = null;
        try {
            DatabaseHelper databaseHelper = NotepadDatabaseHelper.configFlags;
            db = databaseHelper.getInstance(this).getWritableDatabase();
            db.beginTransactionNonExclusive();
            ContentValues lockCategory = new ContentValues();
            lockCategory.put("lock", (Integer) 1);
            String whereClause = "password IS NOT NULL";
            db.update("CATEGORY", lockCategory, whereClause, null);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            DatabaseHelper databaseHelper = NotepadDatabaseHelper.configFlags;
            UiUtils.handleException(this, e);
        } finally {
            DatabaseHelper.endTransaction(db);
        }
        // Teardown order: stop the animation and pending handler messages, detach the view from
        // its parent, then clear and destroy. This way no queued callback reaches a view being
        // torn down.
        AdView adInCallback = adView;
        if (adInCallback != null) {
            adInCallback.animate().cancel();
            Handler handler = adInCallback.getHandler();
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            ViewParent parent = adInCallback.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(adInCallback);
            }
            gk bannerAd = adInCallback.a;
            adInCallback.a = null;
            adInCallback.removeAllViews();
            if (bannerAd == null) {
                adInCallback.a();
            } else {
                adInCallback.c = null;
            }
            adInCallback.b();
            if (bannerAd != null) {
                b63 impl = (b63) bannerAd;
                n13 core = impl.e;
                v03 destroyTask = new v03(core, null, (byte) 0);
                sy3.a(core.b, null, destroyTask, 3);
            }
        }
        // Cleared so a later configuration change finds no view to reload.
        this.adView = null;
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        item.getClass();
        int itemId = item.getItemId();
        // The editor opens only when at least one category page exists. The item counts as handled
        // either way.
        if (itemId == R.id.M_TAKE_NOTES) {
            CategoryPageAdapter adapter = pagerAdapter;
            if (adapter == null) {
                c51.f("mPagerAdapterMemo");
                throw null;
            }
            if (adapter.items.size() > 0) {
                Intent intent = new Intent(this, ActivityEdit.class);
                startActivity(intent);
            }
            return true;
        }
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
        // Skipped on the first resume, right after onCreate built the adapter. The stored page
        // position is restored on every resume.
        if (!firstResume) {
            pagerAdapter.a.b();
        }
        ViewPager2 viewer = getPager();
        MyApplication application = MyApplication.instance;
        int position = PlatformShim.getInstance().currentPage;
        viewer.setCurrentItem(position);
        firstResume = false;
    }

    /**
     * Throws through c51.f when called before onCreate has assigned the pager.
     */
    public final ViewPager2 getPager() {
        ViewPager2 pager = this.viewPager;
        if (pager == null) {
            c51.f("mVpMain");
            throw null;
        }
        return pager;
    }

    public final void initAdsSdk() {
        if (!adsStarted.getAndSet(true)) {
            Application app = getApplication();
            MyApplication after_may_work = null;
            if (app instanceof MyApplication) {
                MyApplication myApplication = (MyApplication) app;
                after_may_work = myApplication;
            }
            MyApplication myApp = after_may_work;
            if (myApp != null) {
                MainAction onComplete = new MainAction(this, (byte) 2);
                // Application-wide, only the first caller reads the app ID and starts
                // initialization in the background. Later callers run onComplete at once, and only
                // if myApp.enabled is set.
                if (myApp.initialized.getAndSet(true)) {
                    if (myApp.enabled) {
                        onComplete.invoke();
                    }
                } else {
                    String appId = null;
                    try {
                        PackageManager packageManager = myApp.getPackageManager();
                        packageManager.getClass();
                        String packageName = myApp.getPackageName();
                        packageName.getClass();
                        ApplicationInfo info = null;
                        // The ApplicationInfoFlags overload exists from API 33. 128 is
                        // PackageManager.GET_META_DATA, which is needed for info.metaData to be
                        // filled.
                        if (Build.VERSION.SDK_INT >= 33) {
                            PackageManager.ApplicationInfoFlags flags = PackageManager.ApplicationInfoFlags.of(128L);
                            info = packageManager.getApplicationInfo(packageName, flags);
                            info.getClass();
                        } else {
                            info = packageManager.getApplicationInfo(packageName, 128);
                            info.getClass();
                        }
                        Bundle metaData = info.metaData;
                        if (metaData != null) {
                            String key = "com.google.android.gms.ads.APPLICATION_ID";
                            appId = metaData.getString(key);
                        }
                    } catch (Exception e) {}
                    // A failed lookup or absent meta-data leaves appId null, and then no
                    // initialization task starts.
                    String id = appId;
                    if (id != null) {
                        l60 dispatcher = fa0.a;
                        BackgroundCacheTask cacheTask = new BackgroundCacheTask(myApp, id, onComplete, null, (byte) 1);
                        vc4.d(ee4.a(x50.c), null, null, cacheTask, 3);
                    }
                }
            }
        }
    }

    public final void requestConsentAndLoadAds() {
        // Does nothing while setupDone is true. Otherwise consentManager must be set, or c51.f
        // throws.
        if (!setupDone) {
            GoogleMobileAdsConsentManager consentMgr1 = consentManager;
            if (consentMgr1 == null) {
                c51.f("googleMobileAdsConsentManager");
                throw null;
            }
            MainActivityListener listener = new MainActivityListener(this);
            jf2 paramsBuilder = new jf2(this, (byte) 2);
            paramsBuilder.b = true;
            // Every hashed test device ID is added to the request.
            for (String deviceId : (List<String>) GoogleMobileAdsConsentManager.testDeviceHashedIds) {
                ((ArrayList) paramsBuilder.c).add(deviceId);
            }
            gy params = paramsBuilder.a();
            p62 blInit = new p62((byte) 8, false);
            blInit.b = params;
            rv0 request = new rv0(blInit);
            g85 manager = consentMgr1.consentInformation;
            ConsentUpdateListener onSuccess = new ConsentUpdateListener(consentMgr1, this, listener, (byte) 2);
            ConsentErrorListener onFailure = new ConsentErrorListener(listener, (byte) 7);
            synchronized (manager.d) {
                manager.g = true;
            }
            manager.i = request;
            ((Queue) manager.f.f.get()).add(System.currentTimeMillis());
            yy3 retryHost = manager.b;
            bf5 retryTask = new bf5(retryHost, this, request, onSuccess, onFailure, (byte) 2);
            ((ss4) retryHost.c).execute(retryTask);
            // The queued update request is not awaited here: ads start now only if
            // consentInformation.a() already returns true.
            GoogleMobileAdsConsentManager consentMgr2 = consentManager;
            if (consentMgr2 != null) {
                boolean consentGathered = consentMgr2.consentInformation.a();
                if (consentGathered) {
                    initAdsSdk();
                    return;
                }
                return;
            }
            c51.f("googleMobileAdsConsentManager");
            throw null;
        }
    }
}
