package com.ixvelia.welmevel.widget.dialog;

import android.app.Dialog;

/**
 * Abstract base dialog that declares no members of its own.
 */
public abstract class BaseDialog extends Dialog {
    public static final int $stable = 0;

    protected BaseDialog() {
        super(null);
    }

}
