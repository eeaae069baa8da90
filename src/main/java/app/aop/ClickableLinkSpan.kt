package app.aop

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * A link in a text: a tap hands links[index] to onLinkClick. The text takes color; it is
 * underlined only when underline is not 0.
 */
class ClickableLinkSpan(
    private val onLinkClick: (String) -> Unit,
    private val index: Int,
    private val links: Array<String>,
    private val color: Int,
    private val underline: Int
) : ClickableSpan() {
    override fun onClick(widget: View) {
        onLinkClick(links[index])
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = underline != 0
    }
}
