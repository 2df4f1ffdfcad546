/*
 * Shows one category as a title button. onCreateView inflates the layout, attaches the button's
 * click action, reads the "category" Parcelable from the fragment arguments and hands it to
 * bindCategory. bindCategory sets the title text, then adds a tinted lock icon at the start of the
 * button when the category has a non-blank password and clears any icon otherwise. bindCategory
 * reads mBtCateTitle, so it has to run after onCreateView has assigned that field.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.os.BundleCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.color.MaterialColors;

import kotlin.text.StringsKt;

import net.raltatia.category_notes.model.Category;

public final class CategoryFragment extends Fragment {
    public MaterialButton mBtCateTitle;
    public Category mCategory;
    public final MultiCallback mTitleClickListener = new MultiCallback(this, (byte) 4);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(net.raltatia.category_notes.R.layout.fragment_cate, container, false);
        MaterialButton titleButton = view.findViewById(net.raltatia.category_notes.R.id.B_CATE_TITLE);
        this.mBtCateTitle = titleButton;
        ViewUtils.setOnClickAction(titleButton, new ActionDispatcher(this, (byte) 11));
        // requireArguments throws IllegalStateException when the fragment was created without
        // arguments.
        Category category = BundleCompat.getParcelable(requireArguments(), "category", Category.class);
        bindCategory(category);
        return view;
    }

    public final void bindCategory(Category category) {
        this.mCategory = category;
        MaterialButton titleButton = this.mBtCateTitle;
        // Each null check here raises the uninitialized-field error through throwUninitialized, so
        // an unbound field fails with its name.
        if (titleButton == null) {
            ThemeUtilsKt.throwUninitialized("mBtCateTitle");
            throw null;
        }
        titleButton.setText(category.getTitle());
        Category category2 = this.mCategory;
        if (category2 == null) {
            ThemeUtilsKt.throwUninitialized("mCategory");
            throw null;
        }
        String password = category2.getPassword();
        // Password-protected categories show a lock icon next to the title.
        if (password == null || StringsKt.isBlank(password)) {
            // Null, empty and whitespace-only passwords all count as none; clearing the drawables
            // removes a lock left from an earlier bind.
            MaterialButton titleButton2 = this.mBtCateTitle;
            if (titleButton2 != null) {
                titleButton2.setCompoundDrawables(null, null, null, null);
                return;
            } else {
                ThemeUtilsKt.throwUninitialized("mBtCateTitle");
                throw null;
            }
        }
        Drawable drawable = requireContext().getDrawable(net.raltatia.category_notes.R.drawable.ic_action_password);
        // When the drawable cannot be loaded the button keeps whatever icon it already had.
        if (drawable != null) {
            // mutate gives this drawable its own state, so the color filter does not tint other
            // uses of the same resource.
            Drawable mutate = drawable.mutate();
            Integer color = MaterialColors.getColorOrNull(requireContext(), android.R.attr.colorControlNormal);
            // When colorControlNormal does not resolve, opaque red is used.
            mutate.setColorFilter(new PorterDuffColorFilter(color != null ? color.intValue() : Color.RED, PorterDuff.Mode.SRC_IN));
            MaterialButton titleButton3 = this.mBtCateTitle;
            if (titleButton3 != null) {
                // The relative variant puts the icon on the start side, which is the right side in
                // right-to-left layouts, at its intrinsic size.
                titleButton3.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
            } else {
                ThemeUtilsKt.throwUninitialized("mBtCateTitle");
                throw null;
            }
        }
    }
}
