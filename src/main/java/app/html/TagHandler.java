/*
 * Base for the per-tag handlers that HtmlSpanRenderer calls. prepareTag runs before any children
 * are appended and does nothing by default. renderTag runs afterwards with the appended range.
 * isBlock is true by default only for BlockTagHandler subclasses, and a true value makes the
 * renderer skip the children.
 */
package app.html;

import app.events.TaggedHolder;
import app.handlers.BlockTagHandler;

import android.text.SpannableStringBuilder;

import org.htmlcleaner.r_2;

public abstract class TagHandler {
    public HtmlSpanRenderer renderer;

    public final void appendNewline(SpannableStringBuilder output) {
        output.append("\n");
    }

    public void attach(HtmlSpanRenderer other) {
        this.renderer = other;
    }

    public boolean isBlock() {
        return this instanceof BlockTagHandler;
    }

    public void prepareTag(TaggedHolder tagGroup, SpannableStringBuilder output, r_2 node) {
    }

    public abstract void renderTag(r_2 node, SpannableStringBuilder output, int originalLength, int length, TaggedHolder tagGroup);
}
