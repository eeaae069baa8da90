/*
 * Base drawable whose subclasses draw with a shared anti-aliased fill paint that starts opaque
 * grey. setAlpha and setColorFilter only change that paint. Opacity is reported as translucent, so
 * the drawable is composited over what lies behind it.
 */
package ui.loading;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public abstract class BaseLoadingDrawable extends Drawable {

    public final Paint paint = new Paint();

    public BaseLoadingDrawable() {
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(0xffaaaaaa);
    }


    @Override
    public final void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }


    @Override
    public final void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }


    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
