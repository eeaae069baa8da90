package highlight

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.TextView

/**
 * Emphasises parts of a text: the login hints ("We sent a code to a@b.com") and the email
 * suggestions.
 */
object TextHighlighter {
    /**
     * Shows text in textView with every occurrence of each of highlightTexts in bold, and in
     * colorForeground unless it is 0 (then the view's own colour stays). size is the weight the
     * design gives the emphasis; bold stands for it.
     */
    @JvmStatic
    fun highlight(textView: TextView, text: String, highlightTexts: Array<String>, colorForeground: Int, size: Int) {
        val spannable = SpannableString(text)
        for (part in highlightTexts) {
            if (part.isEmpty()) continue
            var start = text.indexOf(part)
            while (start >= 0) {
                val end = start + part.length
                spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                if (colorForeground != 0) {
                    spannable.setSpan(ForegroundColorSpan(colorForeground), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                start = text.indexOf(part, end)
            }
        }
        textView.text = spannable
    }
}
