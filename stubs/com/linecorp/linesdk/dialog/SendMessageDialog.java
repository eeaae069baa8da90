// Stand-in for the LINE SDK's com.linecorp.linesdk.dialog.SendMessageDialog: only reached as a
// Dialog whose window project code adjusts.
package com.linecorp.linesdk.dialog;

import android.app.Dialog;
import android.content.Context;

public class SendMessageDialog extends Dialog {

    public SendMessageDialog(Context context) {
        super(context);
    }
}
