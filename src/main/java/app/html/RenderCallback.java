/*
 * Callback given the renderer and the SpannableStringBuilder being written.
 */
package app.html;

import android.text.SpannableStringBuilder;

public interface RenderCallback {
    void render(HtmlSpanRenderer htmlSpanRenderer, SpannableStringBuilder spannableStringBuilder);
}
