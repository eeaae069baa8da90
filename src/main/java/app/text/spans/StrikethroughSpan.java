/*
 * Draws a line across the full canvas width, from 0 rather than from x, halfway between the line's
 * top and bottom; the covered characters themselves are never drawn.
 */
package app.text.spans;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

// 自定义的删除线样式 Span
// StrikethroughSpan 是 ReplacementSpan 的子类
// 重写 draw 方法，绘制删除线
// 重写 getSize 方法，返回 0，表示不占用空间
public final class StrikethroughSpan extends ReplacementSpan {

  @Override
  public int getSize(
    Paint paint,
    CharSequence text,
    int start,
    int end,
    Paint.FontMetricsInt fm
  ) {
    return 0;
  }

  @Override
  public void draw(
    Canvas canvas,
    CharSequence text,
    int start,
    int end,
    float x,
    int top,
    int y,
    int bottom,
    Paint paint
  ) {
    //使用自定义的删除线样式
    paint.setStyle(Paint.Style.STROKE);
    // The stroke is 2 dp at system density, truncated to whole pixels: density 2.75 gives 5 px.
    paint.setStrokeWidth((int) (2 * Resources.getSystem().getDisplayMetrics().density));
    int yy = (int) ((top + bottom) / 2);
    canvas.drawLine(0, yy, canvas.getWidth(), yy, paint);
  }
}
