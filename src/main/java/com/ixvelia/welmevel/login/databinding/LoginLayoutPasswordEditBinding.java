/*
 * Binds the password input layout: inflate creates the view tree from its resource, and bind
 * collects the password field, the clear and visibility icons, the error text and the title into a
 * holder whose fields are final, next to the root. Both inflate overloads finish in bind, so a
 * layout missing any of the five children fails the same way on either path. getRoot returns the
 * root for the host to display.
 */
package com.ixvelia.welmevel.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.login.R;

public final class LoginLayoutPasswordEditBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final EditText etPassword;
    public final ImageView ivPwdClear;
    public final ImageView ivPwdVisible;
    public final TextView tvPwdError;
    public final TextView tvTitle;

    @NonNull
    public static LoginLayoutPasswordEditBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LoginLayoutPasswordEditBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.login_layout_password_edit, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public LoginLayoutPasswordEditBinding(ConstraintLayout constraintLayout, EditText editText, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2) {
        this.root = constraintLayout;
        this.etPassword = editText;
        this.ivPwdClear = imageView;
        this.ivPwdVisible = imageView2;
        this.tvPwdError = textView;
        this.tvTitle = textView2;
    }

    @NonNull
    public static LoginLayoutPasswordEditBinding bind(@NonNull View view) {
        int i = R.id.et_password;
        EditText editText = (EditText) ViewBindings.findChildViewById(view, i);
        if (editText != null) {
            i = R.id.iv_pwd_clear;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = R.id.iv_pwd_visible;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView2 != null) {
                    i = R.id.tv_pwd_error;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        i = R.id.tv_title;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView2 != null) {
                            return new LoginLayoutPasswordEditBinding((ConstraintLayout) view, editText, imageView, imageView2, textView, textView2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }
}
