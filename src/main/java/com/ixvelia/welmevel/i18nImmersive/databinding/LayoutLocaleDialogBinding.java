/*
 * Binds the locale dialog layout into typed fields: header texts, a switch row, a RecyclerView
 * list, a CustomSwitch, several text views and a Lottie animation view. inflate creates the tree
 * from R.layout.layout_locale_dialog and hands it to bind. bind checks ten child ids in order and
 * throws on the first one that is absent. The root ConstraintLayout is stored twice, as rootView
 * and as llDialog, so code using llDialog is working on the root itself.
 */
package com.ixvelia.welmevel.i18nImmersive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ixvelia.welmevel.i18nImmersive.R;
import com.ixvelia.welmevel.widget.CustomSwitch;

public final class LayoutLocaleDialogBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView bgBottom;
    @NonNull
    public final AppCompatTextView bgTop;
    @NonNull
    public final TextView iconTop;
    @NonNull
    public final ConstraintLayout layoutSwitch;
    /**
     * Same object as rootView; bind fills it with the cast root, not with a child lookup by id.
     */
    @NonNull
    public final ConstraintLayout llDialog;
    @NonNull
    public final RecyclerView rvList;
    /**
     * Private, and exposed through getRoot typed as a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final CustomSwitch switchTranslate;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final AppCompatTextView tvPop;
    @NonNull
    public final AppCompatTextView tvTitle;
    @NonNull
    public final LottieAnimationView viewLottie;

    @NonNull
    public static LayoutLocaleDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutLocaleDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The inflater does not attach. The addView below does it when z is true, which requires a
        // non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.layout_locale_dialog, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Argument order matters because several parameters share a type: three ConstraintLayouts,
     * four AppCompatTextViews and two TextViews. A swap would compile but put views in the wrong
     * fields.
     */
    private LayoutLocaleDialogBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2, @NonNull TextView textView, @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintLayout3, @NonNull RecyclerView recyclerView, @NonNull CustomSwitch customSwitch, @NonNull TextView textView2, @NonNull AppCompatTextView appCompatTextView3, @NonNull AppCompatTextView appCompatTextView4, @NonNull LottieAnimationView lottieAnimationView) {
        this.rootView = constraintLayout;
        this.bgBottom = appCompatTextView;
        this.bgTop = appCompatTextView2;
        this.iconTop = textView;
        this.layoutSwitch = constraintLayout2;
        this.llDialog = constraintLayout3;
        this.rvList = recyclerView;
        this.switchTranslate = customSwitch;
        this.tvName = textView2;
        this.tvPop = appCompatTextView3;
        this.tvTitle = appCompatTextView4;
        this.viewLottie = lottieAnimationView;
    }

    @NonNull
    public static LayoutLocaleDialogBinding bind(@NonNull View view) {
        // i tracks the id under test, so the exception at the end names the first missing child.
        // For example, with bg_bottom present and bg_top missing, it reports bg_top.
        int i = R.id.bg_bottom;
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
        if (appCompatTextView != null) {
            i = R.id.bg_top;
            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
            if (appCompatTextView2 != null) {
                i = R.id.icon_top;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    i = R.id.layout_switch;
                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                    if (constraintLayout != null) {
                        // The root is cast here, after layout_switch has been found. A root that
                        // is not a ConstraintLayout fails with ClassCastException rather than the
                        // missing-view message.
                        ConstraintLayout constraintLayout2 = (ConstraintLayout) view;
                        i = R.id.rv_list;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                        if (recyclerView != null) {
                            i = R.id.switch_translate;
                            CustomSwitch customSwitch = (CustomSwitch) ViewBindings.findChildViewById(view, i);
                            if (customSwitch != null) {
                                i = R.id.tv_name;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                if (textView2 != null) {
                                    i = R.id.tv_pop;
                                    AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                    if (appCompatTextView3 != null) {
                                        i = R.id.tv_title;
                                        AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                        if (appCompatTextView4 != null) {
                                            i = R.id.view_lottie;
                                            LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, i);
                                            if (lottieAnimationView != null) {
                                                // constraintLayout2 is passed both as the root and
                                                // as the llDialog argument, which is why those two
                                                // fields hold the same view.
                                                return new LayoutLocaleDialogBinding(constraintLayout2, appCompatTextView, appCompatTextView2, textView, constraintLayout, constraintLayout2, recyclerView, customSwitch, textView2, appCompatTextView3, appCompatTextView4, lottieAnimationView);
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
        // Reached on any failed check; getResourceName converts the id held in i to its name for
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
