/*
 * Maps an integer mode to a paragraph alignment: 0 gives ALIGN_NORMAL, 1 gives ALIGN_OPPOSITE, and
 * any other value, negatives included, gives ALIGN_CENTER.
 */
package app.text.spans;

import android.text.Layout;
import android.text.style.AlignmentSpan;

public final class AlignmentModeSpan implements AlignmentSpan {
  public final int mode;

  public AlignmentModeSpan(int mode) {
    this.mode = mode;
  }

  @Override
  public Layout.Alignment getAlignment() {
    switch (mode) {
      case 0:
        return Layout.Alignment.ALIGN_NORMAL;
      case 1:
        return Layout.Alignment.ALIGN_OPPOSITE;
    }
    return Layout.Alignment.ALIGN_CENTER;
  }
}
