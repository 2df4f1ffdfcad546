/*
 * Static Android UI helpers that take any Context: clipboard copy, activity lookup, exception
 * reporting, the permission-denied flow, opening links, toasts and a long-click vibration, plus
 * single-call wrappers around framework methods. requestPermissionsOrShowRationale takes a map of
 * permission results and either runs onGranted or ends by calling onDenied, showing a settings
 * dialog or a toast first. openUrl sends its failures through handleException, which prints them
 * and reports them on the main thread but ignores cancellations.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.drawable.Icon;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationAttributes;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.provider.Browser;
import android.os.ext.SdkExtensions;
import android.view.View;
import android.view.Window;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.EditorInfo;
import android.widget.Toast;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CancellationException;

import androidx.preference.PreferenceManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.text.StringsKt;

import net.raltatia.category_notes.R;

public abstract class UiUtils {
    public static final void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = context.getSystemService(ClipboardManager.class);
        clipboard.setPrimaryClip(ClipData.newPlainText("", text));
        // Android 13 (API 33) and later show a system confirmation when the clipboard changes, so
        // this toast appears only on 32 and below.
        if (Build.VERSION.SDK_INT <= 32) {
            showToast(context, context.getString(R.string.msg_copy_clipboard) + "\n" + text, Toast.LENGTH_SHORT);
        }
    }

    public static Icon createAdaptiveIcon(Uri uri) {
        return Icon.createWithAdaptiveBitmapContentUri(uri);
    }

    public static final Activity findActivity(Context context) {
        // Walks the ContextWrapper chain: a theme wrapper around an Activity yields that Activity,
        // while a chain that ends in a non-wrapper base, such as an application context, yields
        // null.
        while (!(context instanceof Activity)) {
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    public static String getAttributionTag(Context context) {
        return context.getAttributionTag();
    }

    public static void checkSdkExtension(int i) {
        SdkExtensions.getExtensionVersion(i);
    }

    public static CharSequence getStateDescription(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.getStateDescription();
    }

    public static final boolean handleException(Context context, Exception exc) {
        // Cancellations count as handled: no log, no message, and true is returned.
        if (exc instanceof CancellationException) {
            return true;
        }
        exc.printStackTrace();
        // The report is posted to the main looper, so this method can be called from any thread.
        new Handler(Looper.getMainLooper()).post(new ExceptionRunnable(context, exc, (byte) 7));
        return false;
    }

    public static final void requestPermissionsOrShowRationale(Context context, Map map, String featureName, Action onGranted, Action onDenied) {
        Object firstDenied;
        // Find the first permission that was not granted
        Iterator iterator = map.entrySet().iterator();
        while (true) {
            if (!iterator.hasNext()) {
                firstDenied = null;
                break;
            } else {
                firstDenied = iterator.next();
                if (!((Boolean) ((Map.Entry) firstDenied).getValue()).booleanValue()) {
                    break;
                }
            }
        }
        Map.Entry entry = (Map.Entry) firstDenied;
        String permission = entry != null ? (String) entry.getKey() : null;
        // An empty map, or one where every value is true, counts as fully granted.
        if (permission == null) {
            onGranted.invoke();
            return;
        }
        Activity activity = findActivity(context);
        // The settings dialog is used only when an Activity is found and the platform suggests no
        // rationale; with no Activity, or when a rationale is suggested, the flow goes to the
        // toast below.
        if (activity != null && !activity.shouldShowRequestPermissionRationale(permission)) {
            Activity hostActivity = findActivity(context);
            if (hostActivity == null) {
                return;
            }
            MaterialAlertDialogBuilder alertBuilder = new MaterialAlertDialogBuilder(hostActivity);
            // A blank featureName switches to the generic multiple-permissions wording.
            if (StringsKt.isBlank(featureName)) {
                alertBuilder.setTitle(R.string.dialog_title_multiple_permissions_required);
                alertBuilder.setMessage(R.string.msg_multiple_permissions_not_granted);
            } else {
                alertBuilder.setTitle(context.getString(R.string.dialog_title_single_permission_required, featureName));
                alertBuilder.setMessage(context.getString(R.string.msg_single_permission_please_grant, featureName));
            }
            // Opens this app's system details page, where the user can grant the permission by
            // hand.
            alertBuilder.setPositiveButton(R.string.str_open_settings, (dialog, which) -> hostActivity.startActivity(new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", hostActivity.getPackageName(), null))));
            alertBuilder.setNegativeButton(android.R.string.cancel, null);
            // The dialog cannot be cancelled, so it closes only through its buttons. Every close
            // calls onDenied.
            alertBuilder.setOnDismissListener(dialog -> onDenied.invoke());
            alertBuilder.setCancelable(false);
            alertBuilder.show();
            return;
        }
        // When featureName is blank, showToast shows nothing, but onDenied is still called.
        showToast(context, context.getString(R.string.msg_single_permission_not_granted, featureName), Toast.LENGTH_LONG);
        onDenied.invoke();
    }

    public static final void openUrl(Context context, String url) {
        // Any exception, such as no app being able to handle the link, is reported through
        // handleException instead of being thrown.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Objects.requireNonNull(Uri.parse(url)));
            intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.getPackageName());
            // NEW_TASK is required because context need not be an Activity; SINGLE_TOP avoids
            // stacking a duplicate when the target is already on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
        } catch (Exception e) {
            handleException(context, e);
        }
    }

    public static void hideSystemUi(Window window) {
        View decorView = window.getDecorView();
        // Keeps the existing visibility flags, adds LAYOUT_STABLE and lets content draw behind the
        // system bars.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setDecorFitsSystemWindows(false);
    }

    public static void disableFitsSystemWindows(Window window) {
        window.setDecorFitsSystemWindows(false);
    }

    public static void setSurroundingText(EditorInfo editorInfo, CharSequence charSequence) {
        // Offset 0 marks the given text as starting at the beginning of the editor's content.
        editorInfo.setInitialSurroundingSubText(charSequence, 0);
    }

    public static void setStateDescription(AccessibilityNodeInfo accessibilityNodeInfo, CharSequence charSequence) {
        accessibilityNodeInfo.setStateDescription(charSequence);
    }

    public static final void showToast(Context context, CharSequence text, int duration) {
        // Null or whitespace-only text shows nothing.
        if (text == null || StringsKt.isBlank(text)) {
            return;
        }
        Toast.makeText(context, text, duration).show();
    }

    public static final void vibrateOnLongClick(Context context) {
        VibrationEffect vibrationEffect;
        context.getApplicationContext();
        // The long_click_vibrate preference defaults to on, so vibration happens unless the user
        // turned it off.
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("long_click_vibrate", true)) {
            int i = Build.VERSION.SDK_INT;
            Vibrator vibrator = null;
            // API 31 and later get the vibrator through VibratorManager, and older versions ask
            // for Vibrator directly; a missing service leaves vibrator null and skips the
            // vibration.
            if (i >= 31) {
                VibratorManager systemService = context.getSystemService(VibratorManager.class);
                if (systemService != null) {
                    vibrator = systemService.getDefaultVibrator();
                }
            } else {
                vibrator = (Vibrator) context.getSystemService(Vibrator.class);
            }
            if (vibrator != null) {
                // A 20 ms pulse; -1 requests the device's default amplitude.
                vibrationEffect = VibrationEffect.createOneShot(20L, -1);
                // From API 33 the effect is tagged with VibrationAttributes; earlier versions use
                // AudioAttributes.
                if (i >= 33) {
                    vibrator.vibrate(vibrationEffect, new VibrationAttributes.Builder().setUsage(17).build());
                } else {
                    vibrator.vibrate(vibrationEffect, new AudioAttributes.Builder().setContentType(4).setUsage(4).build());
                }
            }
        }
    }
}
