package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import net.raltatia.category_notes.R;
import net.raltatia.category_notes.ui.ActivityPurchase;

/**
 * Offers the purchase that removes the ads, as the store's argument "text" describes it; its button
 * opens the purchase screen.
 */
public final class PurchasePromoDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new MaterialAlertDialogBuilder(requireContext())
                .setMessage(getString(R.string.msg_purchase_promo, requireArguments().getString("text")))
                .setPositiveButton(R.string.pref_remove_ads, (dialog, which) -> startActivity(new Intent(requireContext(), ActivityPurchase.class)))
                .setNegativeButton(R.string.str_close, null)
                .create();
    }
}
