// Stand-in for the LINE SDK's com.linecorp.linesdk.widget.LoginButton. Project click dispatchers
// call the button's two shrunk click lambdas: a(button, view) starts the LINE login, and
// b(button, listener, view) starts it and then runs the app's own click listener. LINE sign-in
// answers "cancelled" in this build, so starting the login opens nothing.
package com.linecorp.linesdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class LoginButton extends TextView {

    public LoginButton(Context context) {
        super(context);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void a(LoginButton button, View view) {
    }

    public static void b(LoginButton button, View.OnClickListener listener, View view) {
        a(button, view);
        if (listener != null) {
            listener.onClick(view);
        }
    }
}
