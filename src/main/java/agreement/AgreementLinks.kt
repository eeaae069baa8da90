package agreement

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import app.click2.LinkClickableSpan
import functional.types.TwoArgFunction

/**
 * Agreement lines with tappable names ("I agree to the Terms and the Privacy Policy").
 */
object AgreementLinks {
    /**
     * Shows text in view with the first occurrence of each of keys as a link in color; tapping
     * keys[i] calls onClick(i, urls[i]). A key the text does not contain stays plain.
     */
    fun setLinks(view: TextView, text: String, keys: Array<String>, urls: Array<String>, color: Int, onClick: TwoArgFunction) {
        val spannable = SpannableString(text)
        keys.forEachIndexed { i, key ->
            val start = text.indexOf(key)
            if (key.isEmpty() || start < 0) return@forEachIndexed
            val end = start + key.length
            spannable.setSpan(LinkClickableSpan(onClick, i, urls), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        view.text = spannable
        view.movementMethod = LinkMovementMethod.getInstance()
        view.highlightColor = Color.TRANSPARENT
    }
}
