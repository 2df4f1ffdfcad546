/*
 * An Action whose invoke opens the backup and restore screen, using the settings fragment's
 * context.
 */
package unnamed;

import android.content.Intent;

import net.raltatia.category_notes.ui.ActivityBackupRestore;
import net.raltatia.category_notes.ui.ActivitySetting;

/**
 * The accounts permission was granted: the backup and restore screen opens.
 */
public final class AccountPermissionCallback implements Action {
    public final ActivitySetting.SettingsFragment fragment;
    public final byte kind;

    public AccountPermissionCallback(ActivitySetting.SettingsFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void invoke() {
        // requireContext throws if the fragment is no longer attached when this runs.
        fragment.startActivity(new Intent(fragment.requireContext(), ActivityBackupRestore.class));
    }
}
