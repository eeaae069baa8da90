/*
 * Pairs an UpdateDialog with an int index; both are fixed at construction.
 */
package com.ixvelia.welmevel.widget.dialog;

public final class DialogEntry {
    public final UpdateDialog dialog;
    public final int index;

    public DialogEntry(UpdateDialog dialog, int index) {
        this.dialog = dialog;
        this.index = index;
    }
}
