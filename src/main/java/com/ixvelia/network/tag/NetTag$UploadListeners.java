/*
 * Concurrent queue of upload progress listeners. Its Object-typed contains, remove and size
 * forward to typed overloads, which call the plain queue methods.
 */
package com.ixvelia.network.tag;

import java.util.concurrent.ConcurrentLinkedQueue;

import unnamed.RequestHelpers;

import v3.ProgressListener;

@SuppressWarnings({"MissingOverride", "SpellCheckTypos"})
public final class NetTag$UploadListeners extends ConcurrentLinkedQueue<ProgressListener> {
    @Override
    public final boolean contains(Object element) {
        // An argument that is not a ProgressListener, null included, returns false before the
        // queue is scanned.
        if (element instanceof ProgressListener) {
            RequestHelpers.checkElement(element);
            return this.contains((ProgressListener) element);
        }
        return false;
    }

    @Override
    public final boolean remove(Object element) {
        if (element instanceof ProgressListener) {
            RequestHelpers.checkElement(element);
            // The cast makes overload resolution pick remove(ProgressListener), which avoids
            // endless recursion into this method.
            return this.remove((ProgressListener) element);
        }
        return false;
    }

    @Override
    public final int size() {
        // Ends in super.size(), which traverses every node instead of reading a stored count.
        return this.getSize();
    }

    @SuppressWarnings({"SpellCheckTypos"})
    public boolean contains(ProgressListener element) {
        return super.contains(element);
    }

    @SuppressWarnings({"SpellCheckTypos"})
    public boolean remove(ProgressListener element) {
        return super.remove(element);
    }

    @SuppressWarnings({"SpellCheckTypos"})
    public int getSize() {
        return super.size();
    }
}
