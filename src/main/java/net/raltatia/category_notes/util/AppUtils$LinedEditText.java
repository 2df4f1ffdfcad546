package net.raltatia.category_notes.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.preference.PreferenceManager;

import com.google.android.material.color.MaterialColors;

import net.raltatia.category_notes.R;

import unnamed.ThemeUtilsKt;

/**
 * Edit text that can rule a line under each text line. Ruling, size and spacing come from
 * preferences read once, at construction.
 */
public final class AppUtils$LinedEditText extends AppCompatEditText {
    public final boolean lined;
    public Paint paint;
    public Rect rect;

    public AppUtils$LinedEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        context.getClass();
        Integer color = MaterialColors.getColorOrNull(context, R.attr.colorOutlineVariant);
        // -65536 is 0xFFFF0000, opaque red, used when the theme attribute does not resolve.
        int intValue = color != null ? color.intValue() : -65536;
        context.getApplicationContext();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean z = sharedPreferences.getBoolean("linedText", true);
        this.lined = z;
        // Unit 2 is sp, so the stored size follows the system font scale.
        setTextSize(2, sharedPreferences.getFloat("font_size", 15.0f));
        String string = sharedPreferences.getString("line_spacing", "1.15");
        // Sets a multiplier only, with no added spacing. A stored value that is not a number makes
        // parseFloat throw here.
        setLineSpacing(0.0f, Float.parseFloat(string == null ? "1.15" : string));
        if (z) {
            this.rect = new Rect();
            Paint paint = new Paint();
            this.paint = paint;
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(intValue);
        }
    }

    @Override // android.widget.TextView, android.view.View
    public final void onDraw(Canvas canvas) {
        canvas.getClass();
        if (this.lined) {
            int lineCount = getLineCount();
            Rect rect = this.rect;
            if (rect == null) {
                ThemeUtilsKt.throwUninitialized("rect");
                throw null;
            }
            Paint paint = this.paint;
            if (paint == null) {
                ThemeUtilsKt.throwUninitialized("paint");
                throw null;
            }
            for (int i = 0; i < lineCount; i++) {
                int lineBounds = getLineBounds(i, rect);
                float f = rect.left;
                // getLineBounds returns the baseline, so each rule sits one pixel below it.
                float f2 = lineBounds + 1;
                canvas.drawLine(f, f2, rect.right, f2, paint);
            }
        }
        // Rules are drawn first so the text paints over them.
        super.onDraw(canvas);
    }
}
