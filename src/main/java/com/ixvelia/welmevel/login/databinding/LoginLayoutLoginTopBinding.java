/*
 * Binds the views of the login top layout: inflate turns the layout resource into a view tree, and
 * bind finds the close icon, background image and coin text by id and stores them, with the root,
 * in a holder whose fields are final. Both inflate overloads end in bind, so a layout that lacks
 * any of the three children fails the same way on either path. getRoot hands the root back for the
 * host activity or dialog to display.
 */
package com.ixvelia.welmevel.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.login.R;

public final class LoginLayoutLoginTopBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final ImageView ivClose;
    public final ImageView ivLoginTopBg;
    public final TextView tvLoginCoin;

    @NonNull
    public static LoginLayoutLoginTopBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LoginLayoutLoginTopBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.login_layout_login_top, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public LoginLayoutLoginTopBinding(ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, TextView textView) {
        this.root = constraintLayout;
        this.ivClose = imageView;
        this.ivLoginTopBg = imageView2;
        this.tvLoginCoin = textView;
    }

    @NonNull
    public static LoginLayoutLoginTopBinding bind(@NonNull View view) {
        int i = R.id.iv_close;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.iv_login_top_bg;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView2 != null) {
                i = R.id.tv_login_coin;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    return new LoginLayoutLoginTopBinding((ConstraintLayout) view, imageView, imageView2, textView);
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
