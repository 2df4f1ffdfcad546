/*
 * Keeps the font size preview in step with the slider. Each progress value maps to a size in sp,
 * which is shown both as text and as the sample's text size; touch start and stop are ignored.
 */
package unnamed;

import android.util.TypedValue;
import android.widget.SeekBar;

import java.util.Locale;

/**
 * The font size slider: each step is 0.25 sp from 10 sp; the sample text shows the size.
 */
public final class FontSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final FontSizeDialogFragment fragment;
    public final byte kind;

    public FontSizeSeekListener(FontSizeDialogFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // For example, progress 8 gives 8 × 0.25 + 10 = 12.00sp, and progress 0 gives 10 sp.
        float size = progress * 0.25f + 10.0f;
        fragment.tvSp.setText(String.format(Locale.getDefault(), "%.2fsp", size));
        fragment.tvFontSizeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
