/*
 * Splits styled text into segments for foreground-colour, background-colour and clickable spans,
 * then puts those same span objects back onto translated text. extractSegments returns a list
 * whose first entry is always the whole text with an empty-string span marker, followed by one
 * entry per matching span. Each segment's target is mutable, and it is the only field
 * buildTranslatedSpannable reads besides spans. It walks the list in order, uses the first target
 * as the base string, and finds each later target inside that base, ignoring case, to re-attach
 * its span.
 */
package com.ixvelia.welmevel.i18nImmersive.utils

import android.text.SpannableString
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan

object I18nSpanUtils {
    /**
     * Returns true only for a Spanned that carries at least one of the three span types
     * extractSegments keeps; a plain String returns false without any span lookup.
     */
    fun hasSpan(text: CharSequence): Boolean {
        return (text is Spanned) && (
                text.getSpans(0, text.length, ForegroundColorSpan::class.java).isNotEmpty()
                        || text.getSpans(0, text.length, BackgroundColorSpan::class.java).isNotEmpty()
                        || text.getSpans(0, text.length, ClickableSpan::class.java).isNotEmpty())
    }

    fun extractSegments(spannable: Spanned): List<TextSegment> {
        // Every span is fetched and then filtered below, so other span types such as styles or
        // sizes are ignored.
        val spans = spannable.getSpans(0, spannable.length, Any::class.java)
        val segments = mutableListOf<TextSegment>()
        // The whole text always becomes segment 0, with empty-string span and target, so the list
        // is never empty.
        val segment = TextSegment(spannable.toString(), 0, spannable.length, "", "")
        segments.add(segment)
        for (span in spans) {
            if (span is ForegroundColorSpan || span is BackgroundColorSpan || span is ClickableSpan) {
                val start = spannable.getSpanStart(span)
                val end = spannable.getSpanEnd(span)
                // Newlines are stripped from the text, but start and end keep the original
                // offsets, so text.length can be less than end - start; a span covering only "\n"
                // gives an empty string and is skipped.
                val substring = spannable.subSequence(start, end).toString()
                    .replace("\n", "")
                if (substring.isNotEmpty()) {
                    val s = TextSegment(substring, start, end, span, "")
                    segments.add(s)
                }
            }
        }
        return segments
    }

    fun buildTranslatedSpannable(segments: List<TextSegment>): SpannableString {
        var spannableString = SpannableString("")
        // Any exception thrown inside the loop stops it, and whatever was built up to that point
        // is returned.
        try {
            segments.forEach { segment ->
                segment.target?.let {
                    // Both sides are lowercased, so matching ignores case: target "Hello" is found
                    // in "say hello" at index 4, and the span then covers 4 to 9.
                    val currentText = spannableString.toString().lowercase()
                    val targetText = it.lowercase()
                    var startIndex = currentText.indexOf(targetText, startIndex = 0)
                    // Only while nothing has been built yet does a target become the whole base
                    // string; with the usual list, segment 0 sets the base and attaches nothing,
                    // because its span is an empty String. A null target skips the segment
                    // entirely.
                    if (currentText.isEmpty() && startIndex == -1) {
                        spannableString = SpannableString(it)
                        startIndex = 0
                    }
                    // A target that is not found leaves its span unapplied; only the first match
                    // is used, so a repeated word gets the span at its first occurrence.
                    if (startIndex != -1) {
                        if (segment.spans is ForegroundColorSpan
                            || segment.spans is BackgroundColorSpan
                            || segment.spans is ClickableSpan
                        ) {
                            val endIndex = startIndex + it.length
                            spannableString.setSpan(
                                segment.spans, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                }
            }
        } catch (_: Exception) {
        }
        return spannableString
    }

    /**
     * spans holds either the original span object or an empty String for the whole-text entry;
     * start and end are offsets in the source text.
     */
    data class TextSegment(
        val text: String, val start: Int, val end: Int, val spans: Any, var target: String?,
    )
}
