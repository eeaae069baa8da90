/*
 * Inflates or wraps a dialog layout and checks that seven child views exist under its root. Both
 * inflate overloads end in bind. bind looks the views up in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. The resulting binding keeps only the
 * root and the two blur views.
 */
package com.ixvelia.welmevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.R;
import com.ixvelia.welmevel.widget.FleTextView;

public final class DialogMainlandPrivacyBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public final View ivBlurBottom;

    public final View ivBlurTop;

    /**
     * Does no lookup or null checks of its own; bind is the path that validates the views before
     * calling it.
     */
    public DialogMainlandPrivacyBinding(ConstraintLayout rootView, View ivBlurBottom, View ivBlurTop) {
        this.rootView = rootView;
        this.ivBlurBottom = ivBlurBottom;
        this.ivBlurTop = ivBlurTop;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMainlandPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the inflated root gets no layout params from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMainlandPrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached but still passes the parent, so the inflater can build layout
        // params for it; attaching happens separately below.
        View root = inflater.inflate(R.layout.dialog_mainland_privacy, parent, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMainlandPrivacyBinding bind(@NonNull View rootView) {
        // Every required child must exist; otherwise the id of the first missing one is reported.
        int id;
        // Each failed lookup breaks out with id still set to that view's id. For example, if
        // cancel_btn is absent, id is R.id.cancel_btn even though affirm_btn was found.
        missingId: {
            id = R.id.affirm_btn;
            FleTextView affirmBtn = ViewBindings.findChildViewById(rootView, id);
            if (affirmBtn == null) {
                break missingId;
            }

            id = R.id.cancel_btn;
            FleTextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.iv_blur_bottom;
            View ivBlurBottom = ViewBindings.findChildViewById(rootView, id);
            if (ivBlurBottom == null) {
                break missingId;
            }

            id = R.id.iv_blur_top;
            View ivBlurTop = ViewBindings.findChildViewById(rootView, id);
            if (ivBlurTop == null) {
                break missingId;
            }

            id = R.id.sv_center_content;
            ScrollView svCenterContent = ViewBindings.findChildViewById(rootView, id);
            if (svCenterContent == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or this cast throws. The other five views are
            // checked but not stored.
            return new DialogMainlandPrivacyBinding((ConstraintLayout) rootView, ivBlurBottom, ivBlurTop);
        }
        // Converts the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
