package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.preference.Preference;

import java.util.Map;

import net.raltatia.category_notes.R;
import net.raltatia.category_notes.ui.ActivityBackupRestore;
import net.raltatia.category_notes.ui.ActivityPurchase;
import net.raltatia.category_notes.ui.ActivitySetting;

public final class SettingsClickListener implements m5, zq0, aw1 {
    public final ActivitySetting.SettingsFragment activity;
    public final byte action;

    public SettingsClickListener(PrivacyOptionsEntry entry, ActivitySetting.SettingsFragment fragment) {
        this.action = 2;
        this.activity = fragment;
    }

    public SettingsClickListener(ActivitySetting.SettingsFragment fragment, byte action) {
        this.action = action;
        this.activity = fragment;
    }

    @Override
    public final void c(Preference preference) {
        byte b = this.action;
        switch (b) {
            case 2:
                DispatchTarget target = new DispatchTarget(this.activity, (byte) 0);
                tp0 tp0Var = this.activity.O();
                FormManager formManager = (FormManager) ((LazyProvider) RetryHost.from(tp0Var).formManagerProvider).get();
                formManager.getClass();
                MainThread.ensureMainThread();

                ConsentInfo consentInfo = (ConsentInfo) ((LazyProvider) RetryHost.from(tp0Var).consentInfoProvider).get();
                if (consentInfo == null) {
                    MainThread.HANDLER.post(new ErrorReportingRunnable(target, (byte) 0));
                } else {
                    boolean formLoaded = consentInfo.formStore.loadedForm.get() != null;
                    if (formLoaded || consentInfo.status() == 2) {
                        if (consentInfo.status() == 2) {
                            MainThread.HANDLER.post(new ErrorReportingRunnable(target, (byte) 2));
                        } else {
                            ConsentForm form = (ConsentForm) formManager.formReference.get();
                            if (form == null) {
                                MainThread.HANDLER.post(new ErrorReportingRunnable(target, (byte) 3));
                            } else {
                                form.show(tp0Var, target);
                                formManager.executor.execute(new FormReloadTask(formManager, (byte) 3));
                            }
                        }
                    } else {
                        MainThread.HANDLER.post(new ErrorReportingRunnable(target, (byte) 1));
                        boolean c = consentInfo.hasUpdateBeenCalled();
                        if (c) {
                            boolean inProgress;
                            synchronized (consentInfo.lock) {
                                inProgress = consentInfo.retryInProgress;
                            }
                            if (!inProgress) {
                                synchronized (consentInfo.lock) {
                                    consentInfo.retryInProgress = true;
                                }
                                RetryHost host = consentInfo.host;
                                RequestParams params = consentInfo.requestParams;
                                RetrySuccessListener successListener = new RetrySuccessListener(consentInfo, (byte) 15);
                                RetryFailureListener failureListener = new RetryFailureListener(consentInfo, (byte) 7);
                                RetryTask retryTask = new RetryTask(host, tp0Var, params, successListener, failureListener, (byte) 2);
                                ((TaskExecutor) host.executor).execute(retryTask);
                                return;
                            }
                        }
                        boolean c2 = consentInfo.hasUpdateBeenCalled();
                        boolean inProgress2;
                        synchronized (consentInfo.lock) {
                            inProgress2 = consentInfo.retryInProgress;
                        }
                        Log.w("UserMessagingPlatform", "Retry request is not executed. consentInfoUpdateHasBeenCalled=" + c2 + ", retryRequestIsInProgress=" + inProgress2);
                    }
                }
                return;
            case 3:
                Context con = this.activity.Q();
                Intent intent = new Intent(con, ActivityPurchase.class);
                con.startActivity(intent);
                return;
            case 4:
                Context context2 = this.activity.Q();
                Object[] objArr = new Object[]{context2.getPackageName()};
                String url = context2.getString(R.string.url_developer_apps, objArr);
                url.getClass();
                UiUtils.openUrl(context2, url);
                return;
            case 5:
                kq0 mgr = this.activity.m();
                float size = this.activity.b0().a.getFloat("font_size", 15.0f);
                FontSizeDialogFragment dialog = new FontSizeDialogFragment();
                Bundle args = new Bundle();
                args.putInt("title_id", R.string.pref_font_size);
                args.putFloat("font_size", size);
                dialog.U(args);
                DialogHelper.show(mgr, dialog, "DIALOG_FONT_SIZE", this.activity, this.activity.resultListener);
                return;
            default:
                Context context = this.activity.Q();
                String[] permissions = ActivitySetting.SettingsFragment.requiredPermissions;
                if (jb4.a(context, permissions[0]) != 0) {
                    if (this.activity.b0().a.getBoolean("agree_permissions", false)) {
                        this.activity.permissionLauncher.a(permissions, null);
                    } else {
                        kq0 fragmentManager = this.activity.m();
                        PermissionDialogFragment permissionDialog = new PermissionDialogFragment();
                        Bundle permissionArgs = new Bundle();
                        permissionArgs.putInt("", R.array.permission_entries);
                        permissionDialog.U(permissionArgs);
                        DialogHelper.show(fragmentManager, permissionDialog, "DIALOG_PERMISSIONS", this.activity, this.activity.resultListener);
                    }
                } else {
                    this.activity.W(new Intent(this.activity.Q(), ActivityBackupRestore.class));
                }
                return;
        }
    }

    @Override
    public final void g(Bundle bundle, String str) {
        str.getClass();
        boolean bool = "DIALOG_PERMISSIONS".equals(str);
        if (bool) {
            String expected = "";
            String str3 = bundle.getString("result");
            boolean b2 = c51.a(str3, expected);
            SharedPreferences map = this.activity.b0().a;
            map.getClass();
            SharedPreferences.Editor editor = map.edit();
            editor.getClass();
            editor.putBoolean("agree_permissions", b2);
            editor.apply();
            if (b2) {
                this.activity.permissionLauncher.a(ActivitySetting.SettingsFragment.requiredPermissions, null);
            }
        } else if (str.equals("DIALOG_FONT_SIZE")) {
            String str4 = "result";
            String str5 = "";

            boolean b4 = c51.a(bundle.getString(str4), str5);
            if (b4) {
                wf preferenceManager = this.activity.b0();
                float p = bundle.getFloat("font_size");
                SharedPreferences map = preferenceManager.a;
                map.getClass();
                SharedPreferences.Editor editor = map.edit();
                editor.getClass();
                editor.putFloat("font_size", p);
                editor.apply();
            }
        }
    }

    @Override
    public final void h(Object value) {
        Map map = (Map) value;
        qp0 fragment = activity;
        Context context = fragment.Q();
        map.getClass();
        String asString = fragment.o(R.string.feature_name_account);
        asString.getClass();
        AccountPermissionCallback callback = new AccountPermissionCallback(fragment, (byte) 0);
        UiUtils.requestPermissionsOrShowRationale(context, map, asString, callback, new ModelConfig((byte) 0));
    }
}
