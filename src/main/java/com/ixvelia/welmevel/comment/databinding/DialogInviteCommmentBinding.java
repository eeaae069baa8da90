/*
 * Binds the invite-comment dialog layout to typed fields. bind checks eleven child ids in a fixed
 * order and throws a NullPointerException naming the first one absent; otherwise it keeps the root
 * plus ten children. The inflate overloads create the layout and hand it to bind.
 */
package com.ixvelia.welmevel.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.comment.R;

public final class DialogInviteCommmentBinding implements ViewBinding {

    /**
     * All fields are assigned once in the constructor and never change.
     */
    @NonNull
    public final AppCompatImageView iconTop;

    /**
     * Typed as a plain ImageView, unlike the other images, so the layout's img_close view need
     * only be an ImageView for the cast in bind to succeed.
     */
    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final AppCompatImageView imgComment;

    @NonNull
    public final AppCompatImageView imgScore;

    /**
     * llComment and llScore are the two LinearLayoutCompat rows bound from ll_comment and
     * ll_score.
     */
    @NonNull
    public final LinearLayoutCompat llComment;

    @NonNull
    public final LinearLayoutCompat llScore;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView tvComment;

    /**
     * tvInfo is kept here, whereas the comment dialog binding checks tv_info without storing it.
     */
    @NonNull
    public final AppCompatTextView tvInfo;

    @NonNull
    public final AppCompatTextView tvScore;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Parameters follow root, the four images, the two rows, then tv_comment, tv_info, tv_score
     * and tv_title; bind passes them in exactly that order.
     */
    public DialogInviteCommmentBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AppCompatImageView appCompatImageView, @NonNull ImageView imageView, @NonNull AppCompatImageView appCompatImageView2, @NonNull AppCompatImageView appCompatImageView3, @NonNull LinearLayoutCompat linearLayoutCompat, @NonNull LinearLayoutCompat linearLayoutCompat2, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2, @NonNull AppCompatTextView appCompatTextView3, @NonNull AppCompatTextView appCompatTextView4) {
        this.root = constraintLayout;
        this.iconTop = appCompatImageView;
        this.imgClose = imageView;
        this.imgComment = appCompatImageView2;
        this.imgScore = appCompatImageView3;
        this.llComment = linearLayoutCompat;
        this.llScore = linearLayoutCompat2;
        this.tvComment = appCompatTextView;
        this.tvInfo = appCompatTextView2;
        this.tvScore = appCompatTextView3;
        this.tvTitle = appCompatTextView4;
    }

    @NonNull
    public static DialogInviteCommmentBinding bind(@NonNull View view) {
        // i is reassigned before each lookup, so when the chain stops, i holds the id that came
        // back null; if ll_score is absent, the message uses the resource name of R.id.ll_score.
        int i = R.id.icon_top;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
        if (appCompatImageView != null) {
            i = R.id.img_close;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = R.id.img_comment;
                AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                if (appCompatImageView2 != null) {
                    i = R.id.img_score;
                    AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                    if (appCompatImageView3 != null) {
                        i = R.id.ll_comment;
                        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewBindings.findChildViewById(view, i);
                        if (linearLayoutCompat != null) {
                            i = R.id.ll_score;
                            LinearLayoutCompat linearLayoutCompat2 = (LinearLayoutCompat) ViewBindings.findChildViewById(view, i);
                            if (linearLayoutCompat2 != null) {
                                i = R.id.tv_comment;
                                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                if (appCompatTextView != null) {
                                    i = R.id.tv_info;
                                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                    if (appCompatTextView2 != null) {
                                        i = R.id.tv_score;
                                        AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                        if (appCompatTextView3 != null) {
                                            i = R.id.tv_title;
                                            AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                            if (appCompatTextView4 != null) {
                                                i = R.id.view_content;
                                                // view_content only has to be present; the result is
                                                // checked and dropped, so no field refers to it.
                                                if (((ConstraintLayout) ViewBindings.findChildViewById(view, i)) != null) {
                                                    // Casting the bound view to ConstraintLayout
                                                    // requires the layout's root to be one; otherwise a
                                                    // ClassCastException is thrown instead of the
                                                    // NullPointerException below.
                                                    return new DialogInviteCommmentBinding((ConstraintLayout) view, appCompatImageView, imageView, appCompatImageView2, appCompatImageView3, linearLayoutCompat, linearLayoutCompat2, appCompatTextView, appCompatTextView2, appCompatTextView3, appCompatTextView4);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed lookup falls through to here, since each success path ends in the return
        // above.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static DialogInviteCommmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Builds the layout with no parent and does not attach it.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogInviteCommmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated unattached; with z true the view is added to viewGroup afterwards, so viewGroup
        // must then be non-null or addView throws a NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.dialog_invite_commment, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // Any missing required child makes bind throw, so a bad layout fails here rather than
        // later.
        return bind(inflate);
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Same object bind received as its view argument.
        return this.root;
    }
}
