/*
 * Changes only the descent in the font metrics, so any added or removed height falls below the
 * text.
 */
package app.text.spans;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

// 自定义的 LineHeightSpan，按倍数或固定值设置行高
// 通过重写 chooseHeight 方法实现自定义的行高
public final class LineHeightOverrideSpan implements LineHeightSpan {
  public final Float multiplier;
  public final Integer fixedHeight;

  public LineHeightOverrideSpan(Float multiplier) {
    this.multiplier = multiplier;
    this.fixedHeight = null;
  }

  public LineHeightOverrideSpan(Integer fixedHeight) {
    this.fixedHeight = fixedHeight;
    this.multiplier = null;
  }

  @Override
  public void chooseHeight(
    CharSequence text,
    int start,
    int end,
    int spanStartVertical,
    int lineHeight,
    Paint.FontMetricsInt fontMetricsInt
  ) {
    // 计算原始的行高
    int originHeight = Math.abs(fontMetricsInt.descent - fontMetricsInt.ascent);
    // 新的行高，默认为原始行高
    int newHeight = originHeight;
    // The multiplier wins when set, and each constructor leaves the other field null; with both
    // null the descent keeps its height. Example: ascent -20 and descent 5 give 25, and multiplier
    // 1.5 makes the descent -20 + 37 = 17.
    if (multiplier != null) {
      // 根据倍数设置行高
      newHeight = (int) (multiplier * originHeight);
    } else if (fixedHeight != null) {
      // 直接设置为指定的高度
      newHeight = fixedHeight;
    }
    fontMetricsInt.descent = fontMetricsInt.ascent + newHeight;
  }
}
