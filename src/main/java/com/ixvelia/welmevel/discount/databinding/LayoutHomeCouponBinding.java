/*
 * Holds typed references to the views of the home coupon section layout. The inflate overloads
 * create the layout and hand it to bind, which requires six children and throws, naming the first
 * one absent. Five of those children are kept as fields, while title_space only has to exist. The
 * root is cast to FrameLayout only after every lookup succeeds.
 */
package com.ixvelia.welmevel.discount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.discount.R;

public final class LayoutHomeCouponBinding implements ViewBinding {
    /**
     * Root of the layout; bind casts the passed view to FrameLayout for it.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView imageIcon;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final AppCompatTextView tvMore;

    @NonNull
    public final AppCompatImageView tvMoreIcon;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public static LayoutHomeCouponBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // The section is created without a parent and is not attached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutHomeCouponBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot stays false so that inflate returns the section root itself. With true it
        // would return the parent.
        View inflate = layoutInflater.inflate(R.layout.layout_home_coupon, viewGroup, false);
        // A true z needs a non-null viewGroup, otherwise addView throws NullPointerException.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * The parameter order differs from the field order: tvMoreIcon comes before tvMore, and the
     * RecyclerView comes last. Callers must match this order, because passing the two image views
     * the other way round would still compile.
     */
    public LayoutHomeCouponBinding(@NonNull FrameLayout frameLayout, @NonNull AppCompatImageView imageIcon, @NonNull AppCompatImageView tvMoreIcon, @NonNull AppCompatTextView tvMore, @NonNull AppCompatTextView tvTitle, @NonNull RecyclerView recyclerView) {
        this.rootView = frameLayout;
        this.imageIcon = imageIcon;
        this.rvList = recyclerView;
        this.tvMore = tvMore;
        this.tvMoreIcon = tvMoreIcon;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static LayoutHomeCouponBinding bind(@NonNull View view) {
        // i records the id being searched, so the exception can name the first view not found.
        int i = R.id.image_icon;
        AppCompatImageView imageIcon = ViewBindings.findChildViewById(view, R.id.image_icon);
        if (imageIcon != null) {
            i = R.id.rv_list;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.rv_list);
            if (recyclerView != null) {
                // title_space is required: if it is absent, bind throws naming it, even though the
                // binding exposes no field for it.
                i = R.id.title_space;
                Space titleSpace = ViewBindings.findChildViewById(view, R.id.title_space);
                if (titleSpace != null) {
                    i = R.id.tv_more;
                    AppCompatTextView tvMore = ViewBindings.findChildViewById(view, R.id.tv_more);
                    if (tvMore != null) {
                        i = R.id.tv_more_icon;
                        AppCompatImageView tvMoreIcon = ViewBindings.findChildViewById(view, R.id.tv_more_icon);
                        if (tvMoreIcon != null) {
                            i = R.id.tv_title;
                            AppCompatTextView tvTitle = ViewBindings.findChildViewById(view, R.id.tv_title);
                            if (tvTitle != null) {
                                // The FrameLayout cast happens here, after all six lookups
                                // succeed, so a root of the wrong type fails with
                                // ClassCastException only when every child is present.
                                return new LayoutHomeCouponBinding((FrameLayout) view, imageIcon, tvMoreIcon, tvMore, tvTitle, recyclerView);
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; i names that view. For example, a missing
        // tv_more_icon gives its resource name in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
