package net.raltatia.category_notes.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.preference.PreferenceManager;

import com.google.android.material.color.MaterialColors;

import net.raltatia.category_notes.R;

import unnamed.ThemeUtilsKt;

/**
 * The ruled text views that the editor and the viewer layouts name.
 */
public final class AppUtils {
    /**
     * Edit text that can rule a line under each text line. Ruling, size and spacing come from
     * preferences read once, at construction.
     */
    public static final class LinedEditText extends AppCompatEditText {
        public final boolean lined;
        public Paint paint;
        public Rect rect;

        public LinedEditText(Context context, AttributeSet attributeSet) {
            super(context, attributeSet);
            Integer color = MaterialColors.getColorOrNull(context, R.attr.colorOutlineVariant);
            // Opaque red is used when the theme attribute does not resolve.
            int ruleColor = color != null ? color.intValue() : Color.RED;
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            this.lined = sharedPreferences.getBoolean("linedText", true);
            // The stored size is in sp, so it follows the system font scale.
            setTextSize(TypedValue.COMPLEX_UNIT_SP, sharedPreferences.getFloat("font_size", 15.0f));
            String lineSpacing = sharedPreferences.getString("line_spacing", "1.15");
            // Sets a multiplier only, with no added spacing. A stored value that is not a number makes
            // parseFloat throw here.
            setLineSpacing(0.0f, Float.parseFloat(lineSpacing == null ? "1.15" : lineSpacing));
            if (this.lined) {
                this.rect = new Rect();
                Paint paint = new Paint();
                this.paint = paint;
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(ruleColor);
            }
        }

        @Override // android.widget.TextView, android.view.View
        public final void onDraw(Canvas canvas) {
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
                    // getLineBounds returns the baseline, so each rule sits one pixel below it.
                    float ruleY = lineBounds + 1;
                    canvas.drawLine(rect.left, ruleY, rect.right, ruleY, paint);
                }
            }
            // Rules are drawn first so the text paints over them.
            super.onDraw(canvas);
        }
    }

    /**
     * Text view that can rule a line under each text line and autolink its text. Ruling, size, spacing
     * and links come from preferences read once, at construction.
     */
    public static final class LinedTextView extends AppCompatTextView {
        public final boolean lined;
        public Paint paint;
        public Rect rect;

        public LinedTextView(Context context, AttributeSet attributeSet) {
            super(context, attributeSet);
            Integer color = MaterialColors.getColorOrNull(context, R.attr.colorOutlineVariant);
            // Opaque red is used when the theme attribute does not resolve.
            int ruleColor = color != null ? color.intValue() : Color.RED;
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            this.lined = sharedPreferences.getBoolean("linedText", true);
            // The stored size is in sp, so it follows the system font scale.
            setTextSize(TypedValue.COMPLEX_UNIT_SP, sharedPreferences.getFloat("font_size", 15.0f));
            String lineSpacing = sharedPreferences.getString("line_spacing", "1.15");
            // Sets a multiplier only, with no added spacing. A stored value that is not a number makes
            // parseFloat throw here.
            setLineSpacing(0.0f, Float.parseFloat(lineSpacing == null ? "1.15" : lineSpacing));
            if (sharedPreferences.getBoolean("autoLink", true)) {
                // Web URLs, email addresses and phone numbers. The movement method makes the links
                // tappable.
                setAutoLinkMask(Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
                setMovementMethod(LinkMovementMethod.getInstance());
            }
            if (this.lined) {
                this.rect = new Rect();
                Paint paint = new Paint();
                this.paint = paint;
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(ruleColor);
            }
        }

        @Override // android.widget.TextView, android.view.View
        public final void onDraw(Canvas canvas) {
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
                    // getLineBounds returns the baseline, so each rule sits one pixel below it.
                    float ruleY = lineBounds + 1;
                    canvas.drawLine(rect.left, ruleY, rect.right, ruleY, paint);
                }
            }
            // Rules are drawn first so the text paints over them.
            super.onDraw(canvas);
        }
    }
}
