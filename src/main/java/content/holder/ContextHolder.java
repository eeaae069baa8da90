/*
 * Pairs an Android Context with an array of extra arguments, and reports through ContextSource
 * whether a context is present.
 */
package content.holder;

import android.content.Context;

import content.source.ContextSource;

public final class ContextHolder implements ContextSource {
    public final Context context;
    public final Object[] args;
    @Override
    public final boolean hasContext() {
        return this.context != null;
    }
    public ContextHolder(Context context, Object... args) {
        super();
        this.context = context;
        this.args = args;
    }
}
