/*
 * Each static method forwards one call to the framework or library object passed in, so callers
 * reach these APIs through one class. Several take Object and cast it to LocaleManager or
 * OnBackInvokedDispatcher, so a wrong type fails with ClassCastException at the call. The rest
 * delegate straight to the Toolbar, AccessibilityNodeInfo, Bundle, PackageManager, Intent or
 * SelectableView argument.
 */
package unnamed;

import android.app.LocaleManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.LocaleList;
import android.os.Parcelable;
import android.view.accessibility.AccessibilityNodeInfo;
import android.window.OnBackInvokedDispatcher;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.auth.api.signin.SignInAccount;

// Thin wrappers around framework calls from newer API levels.
public abstract class AndroidCompat {
    public static LocaleList getApplicationLocales2(Object mgr) {
        return ((LocaleManager) mgr).getApplicationLocales();
    }

    public static OnBackInvokedDispatcher getOnBackInvokedDispatcher(Toolbar view) {
        return view.findOnBackInvokedDispatcher();
    }

    public static String getUniqueId(AccessibilityNodeInfo info) {
        return info.getUniqueId();
    }

    public static void setApplicationLocales2(Object mgr, LocaleList locales) {
        ((LocaleManager) mgr).setApplicationLocales(locales);
    }

    public static void setSelectedChildViewEnabled(SelectableView view, boolean enabled) {
        view.setSelectedChildViewEnabled(enabled);
    }

    /**
     * Registers at PRIORITY_OVERLAY, so this callback is offered the back event ahead of
     * default-priority callbacks on the same dispatcher.
     */
    public static void registerOnBackInvokedCallback2(Object dispatcher, BackCallback callback) {
        ((OnBackInvokedDispatcher) dispatcher).registerOnBackInvokedCallback(
            OnBackInvokedDispatcher.PRIORITY_OVERLAY,
            callback
        );
    }

    /**
     * Needs the same callback instance that was registered for the removal to take effect.
     */
    public static void unregisterOnBackInvokedCallback2(Object dispatcher, BackCallback callback) {
        ((OnBackInvokedDispatcher) dispatcher).unregisterOnBackInvokedCallback(callback);
    }

    public static boolean isSelectedChildViewEnabled(SelectableView view) {
        return view.isSelectedChildViewEnabled();
    }

    public static boolean isTextSelectable(AccessibilityNodeInfo info) {
        return info.isTextSelectable();
    }

    public static Object getParcelable(Bundle bundle, String key, Class cls) {
        return bundle.getParcelable(key, cls);
    }

    /**
     * Asks for Parcelable elements, the broadest element type, so any stored Parcelable array
     * comes back.
     */
    public static Object[] getParcelableArray(Bundle bundle, String key) {
        return bundle.getParcelableArray(key, Parcelable.class);
    }

    public static PackageInfo getPackageInfo(PackageManager pm, Context ctx) throws PackageManager.NameNotFoundException {
        // Looks up the caller's own package with no extra flags; throws NameNotFoundException if
        // the package is not found.
        return pm.getPackageInfo(ctx.getPackageName(), PackageManager.PackageInfoFlags.of(0));
    }

    public static Object getSignInAccountExtra(Intent data) {
        // Reads the extra stored under the key signInAccount, typed as SignInAccount.
        return data.getParcelableExtra("signInAccount", SignInAccount.class);
    }
}
