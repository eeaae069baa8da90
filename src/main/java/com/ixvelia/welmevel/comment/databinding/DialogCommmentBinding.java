/*
 * Binds the comment dialog layout to typed fields. bind looks up each required child by id and
 * fails with a NullPointerException naming the first one missing; otherwise it keeps the root and
 * four children. The inflate overloads build the layout and pass it to bind.
 */
package com.ixvelia.welmevel.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.comment.R;

public final class DialogCommmentBinding implements ViewBinding {

    /**
     * Each field is set once in the constructor from the views bind found.
     */
    @NonNull
    public final AppCompatEditText etComment;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView tvComment;

    @NonNull
    public final AppCompatTextView tvContact;

    @NonNull
    public final AppCompatTextView tvLater;

    /**
     * Parameter order is root, edit field, then the comment, contact and later text views.
     */
    public DialogCommmentBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AppCompatEditText appCompatEditText, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2, @NonNull AppCompatTextView appCompatTextView3) {
        this.root = constraintLayout;
        this.etComment = appCompatEditText;
        this.tvComment = appCompatTextView;
        this.tvContact = appCompatTextView2;
        this.tvLater = appCompatTextView3;
    }

    @NonNull
    public static DialogCommmentBinding bind(@NonNull View view) {
        // i always holds the id being looked up, so the final exception names the view that
        // failed; for example, a missing tv_contact leaves i at R.id.tv_contact.
        int i = R.id.et_comment;
        AppCompatEditText appCompatEditText = (AppCompatEditText) ViewBindings.findChildViewById(view, i);
        if (appCompatEditText != null) {
            i = R.id.ll_button;
            // ll_button, tv_info, tv_title and view_content must exist, but no field keeps them.
            LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewBindings.findChildViewById(view, i);
            if (linearLayoutCompat != null) {
                i = R.id.tv_comment;
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                if (appCompatTextView != null) {
                    i = R.id.tv_contact;
                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                    if (appCompatTextView2 != null) {
                        i = R.id.tv_info;
                        AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                        if (appCompatTextView3 != null) {
                            i = R.id.tv_later;
                            AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                            if (appCompatTextView4 != null) {
                                i = R.id.tv_title;
                                AppCompatTextView appCompatTextView5 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                if (appCompatTextView5 != null) {
                                    i = R.id.view_content;
                                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                    if (constraintLayout != null) {
                                        // The fourth text view found, tv_later, goes last, and
                                        // tv_info is skipped. The passed view itself must be a
                                        // ConstraintLayout or this cast throws ClassCastException.
                                        return new DialogCommmentBinding((ConstraintLayout) view, appCompatEditText, appCompatTextView, appCompatTextView2, appCompatTextView4);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any lookup returns null, since every branch that succeeds returns
        // early.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static DialogCommmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and no attachment.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogCommmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Always inflated unattached, so the parent only supplies layout parameters; attaching
        // happens below when z is true, which needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.dialog_commment, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // bind throws if the inflated layout lacks a required child.
        return bind(inflate);
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the same ConstraintLayout that bind received.
        return this.root;
    }
}
