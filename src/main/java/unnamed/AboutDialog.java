/*
 * Builds an About dialog with the launcher icon, the app name as title and a message made from the
 * version string; OK only closes it.
 */
package unnamed;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import net.raltatia.category_notes.R;

/**
 * About: the app's name and version.
 */
public final class AboutDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String version;
        // Reads versionName for this app's own package.
        try {
            version = requireContext().getPackageManager().getPackageInfo(requireContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the version is shown empty.
            version = "";
        }
        return new MaterialAlertDialogBuilder(requireContext())
                .setIcon(R.drawable.ic_launcher)
                .setTitle(R.string.app_name)
                .setMessage(getString(R.string.str_version, version))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
