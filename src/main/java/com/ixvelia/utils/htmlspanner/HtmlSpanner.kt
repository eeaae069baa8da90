package com.ixvelia.utils.htmlspanner

import android.text.Spanned
import androidx.core.text.HtmlCompat

/** Turns server-sent HTML snippets (bold, colour, line breaks) into styled text. */
class HtmlSpanner {
    fun fromHtml(html: String): Spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
}
