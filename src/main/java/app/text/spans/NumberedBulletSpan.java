/*
 * Reserves a leading margin and draws a dot or a number with a period in it, only on the line
 * where the span starts.
 */
package app.text.spans;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

public final class NumberedBulletSpan implements LeadingMarginSpan {
    // -1 就画圆点，否则画数字
    public final int number;

    public NumberedBulletSpan() {
        this.number = -1;
    }

    public NumberedBulletSpan(int number) {
        this.number = number;
    }

    @Override
    public int getLeadingMargin(boolean first) {
        // Numbered items get 20 dp and dots 16 dp, converted with the system display density and
        // truncated, e.g. 20 dp at density 2.75 gives 55 px.
        if (number != -1) {
            return (int) (20 * Resources.getSystem().getDisplayMetrics().density);
        }
        return (int) (16 * Resources.getSystem().getDisplayMetrics().density);
    }

    @Override
    public void drawLeadingMargin(
            Canvas canvas,
            Paint paint,
            int x,
            int dir,
            int top,
            int baseline,
            int bottom,
            CharSequence text,
            int start,
            int end,
            boolean first,
            Layout layout
    ) {
        // Comparing the span start with the line start limits drawing to the span's first line;
        // the text must be Spanned or this cast throws.
        if (((Spanned) text).getSpanStart(this) == start) {
            Paint.Style style = paint.getStyle();
            // Fill is forced for the glyph, and the earlier style is restored afterwards so the
            // caller's paint leaves as it came.
            paint.setStyle(Paint.Style.FILL);
            if (number != -1) {
                // Since dir is 1 or -1, x + dir moves the glyph one pixel in the paragraph
                // direction.
                canvas.drawText(number + ".", x + dir, baseline, paint);
            } else {
                canvas.drawText("•", x + dir, baseline, paint);
            }
            paint.setStyle(style);
        }
    }
}
