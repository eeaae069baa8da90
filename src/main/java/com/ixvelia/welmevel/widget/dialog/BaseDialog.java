/*
 * Abstract Dialog base that only adds a protected Context constructor; $stable is a constant zero.
 */
package com.ixvelia.welmevel.widget.dialog;

import android.app.Dialog;
import android.content.Context;

public abstract class BaseDialog extends Dialog {
    public static final int $stable = 0;

    protected BaseDialog(Context context) {
        super(context);
    }

}
