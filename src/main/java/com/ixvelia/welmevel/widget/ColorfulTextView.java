/*
 * Builds mixed styled text in one TextView by appending spans: inline images, coloured text at a
 * given size, and a bold variant of that. Each append call adds to the current text, so the order
 * of calls is the visual order, and clearText starts a fresh line-up. Sizes are converted from dp
 * to pixels with the view's own display metrics.
 */
package com.ixvelia.welmevel.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class ColorfulTextView extends AppCompatTextView {

    /**
     * Kept so the append methods can read display metrics when converting sizes.
     */
    public final Context context;

    public ColorfulTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorfulTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Colour 0 is fully transparent, so no highlight shows when text or spans are pressed or
        // selected.
        setHighlightColor(0);
    }

    public final void clearText() {
        // Removes all appended spans as well as the text.
        setText("");
    }

    public final void appendImage(Drawable drawable) {
        // The placeholder characters are hidden behind the image span, which covers their full
        // length.
        String text = "图片";
        SpannableString spannableString = new SpannableString(text);
        // ImageSpan draws at the drawable's bounds, so they are set to its intrinsic size; this
        // changes the bounds on the caller's drawable object.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        spannableString.setSpan(imageSpan, 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        append(spannableString);
    }

    public final void appendSpace() {
        append(" ");
    }

    /**
     * Returns this for chaining, but null (and appends nothing) when str is null or empty, so a
     * chained call on that result would throw.
     */
    public final ColorfulTextView appendBoldText(int color, int textSizeSp, String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        SpannableString spannableString = new SpannableString(str);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
        DisplayMetrics display = context.getResources().getDisplayMetrics();
        // The size is treated as dp despite the parameter name, e.g. 14 at density 2.0 gives 28
        // pixels; the cast drops any fraction.
        int pixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, textSizeSp, display);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(pixel);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        // EXCLUSIVE_EXCLUSIVE keeps text appended later from taking on this colour, size or bold
        // style.
        spannableString.setSpan(foregroundColorSpan, 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(sizeSpan, 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(styleSpan, 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        append(spannableString);
        return this;
    }

    /**
     * 追加文字
     *
     * @param color      颜色
     * @param textSizeSp 文字大小
     */
    public final void appendSizedText(int color, int textSizeSp, String str) {
        // Null or empty input becomes "", so the call still succeeds but adds no visible text.
        if (TextUtils.isEmpty(str)) {
            str = "";
        }
        SpannableString spannableString = new SpannableString(str);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
        DisplayMetrics display = context.getResources().getDisplayMetrics();
        int pixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, textSizeSp, display);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(pixel);
        spannableString.setSpan(foregroundColorSpan, 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(sizeSpan, 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        append(spannableString);
    }
}
