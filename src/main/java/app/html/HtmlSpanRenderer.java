/*
 * Renders a parsed node tree into a SpannableStringBuilder through per-key TagHandlers, and maps a
 * font-family list to one of several MultiDispatch values. appendNode looks up a handler by
 * node.c() and lets it prepare. Unless the handler's isBlock is true, it then appends normalized g
 * content and recurses into r_2 children. Finally it hands renderTag the start and end offsets of
 * everything appended for that node. registerHandler fills the shared handlers map and attaches
 * each handler back to this renderer.
 */
package app.html;

import app.events.MultiDispatch;
import app.events.TaggedHolder;
import app.factory.ConstantFactory;
import app.feature.FontLoader;
import app.handlers.DefaultTagHandler;
import app.renderers.TagRenderer;
import app.request.RequestDispatcher;

import android.text.SpannableStringBuilder;
import android.util.Log;

import java.util.HashMap;
import java.util.List;

import org.htmlcleaner.g;
import org.htmlcleaner.r_2;

public final class HtmlSpanRenderer {
    public HashMap handlers;
    public FontLoader typefaceLoader;
    public RequestDispatcher fontConfig;
    public ConstantFactory fontDirectory;
    public boolean inBlock;
    public boolean strictMode;
    public boolean preserveWhitespace;

    public final void appendNode(TaggedHolder holder, SpannableStringBuilder builder, r_2 node) {
        TagHandler handler = (TagHandler) this.handlers.get(node.c());
        TagHandler delegate = handler;

        // A key with no registered handler gets a fresh DefaultTagHandler for each node. It is
        // wired to this renderer directly and not stored in handlers.
        if (delegate == null) {
            delegate = new DefaultTagHandler();
            delegate.renderer = this;
        }

        // start is captured before prepareTag runs, so anything prepareTag appends falls inside
        // the range renderTag receives. For example, at length 10, if prepareTag adds 1 char and
        // the children add 5, renderTag gets 10 and 16.
        int start = builder.length();
        delegate.prepareTag(holder, builder, node);
        TagHandler adapter = delegate;

        // handlers that own their content skip the child walk
        if (!adapter.isBlock()) {
            List children = node.d;
            java.util.Iterator it = children.iterator();
            while (it.hasNext()) {
                Object armada = it.next();
                if (armada instanceof g) {
                    String normalized = TextNormalizer.normalize(
                        ((g) armada).b().toString(),
                        false
                    );
                    // Normalized content that is empty or all whitespace is dropped. Non-blank
                    // content is appended untrimmed, so its surrounding spaces are kept.
                    if (normalized.trim().length() > 0) {
                        builder.append(normalized);
                    }
                } else if (armada instanceof r_2) {
                    appendNode(holder, builder, (r_2) armada);
                }
            }
        }

        int end = builder.length();
        adapter.renderTag(node, builder, start, end, holder);
    }

    public final void registerHandler(String tag, TagHandler handler) {
        this.handlers.put(tag, handler);
        handler.attach(this);
    }

    public final MultiDispatch resolveTypeface(String fontFamily) {
        RequestDispatcher resolver = this.fontConfig;
        MultiDispatch source;

        // A null or empty family falls straight to resolver.owner.
        if (fontFamily == null || fontFamily.length() <= 0) {
            source = (MultiDispatch) resolver.owner;
        } else {
            // Splits on a comma plus any following spaces. For example, "'My Font', serif" gives
            // "'My Font'" and "serif", which returns resolver.executor on the second try.
            String[] parts = fontFamily.split(",(\\s)*");

            MultiDispatch result = null;

            for (String current : parts) {
                String candidate = current;

                // One enclosing pair of double quotes is stripped, then one of single quotes, so
                // "\"serif\"" still matches serif.
                if (candidate.startsWith("\"") && candidate.endsWith("\"")) {
                    candidate = candidate.substring(1, candidate.length() - 1);
                }

                if (candidate.startsWith("'") && candidate.endsWith("'")) {
                    candidate = candidate.substring(1, candidate.length() - 1);
                }

                Log.d(
                    "SystemFontResolver",
                    "Trying to resolve font " + candidate
                );

                // Only the three generic names are recognized, case-insensitively. Any other name,
                // such as 'My Font', never matches and moves on to the next candidate.
                if (candidate.equalsIgnoreCase("serif")) {
                    result = (MultiDispatch) resolver.executor;
                } else if (candidate.equalsIgnoreCase("sans-serif")) {
                    result = (MultiDispatch) resolver.callback;
                } else if (candidate.equalsIgnoreCase("monospace")) {
                    result = (MultiDispatch) resolver.state;
                } else {
                    result = null;
                }

                if (result != null) {
                    return result;
                }
            }

            // no family matched: fall back to the default
            source = (MultiDispatch) resolver.owner;
        }

        return source;
    }

    /**
     * Wraps the handler in a TagRenderer with 0, then wraps that in another with 2, and returns
     * the outer one.
     */
    public static TagRenderer wrapRenderer(DefaultTagHandler handler) {
        TagRenderer outer = new TagRenderer(handler, 0);
        TagRenderer result = new TagRenderer(outer, 2);
        return result;
    }
}
