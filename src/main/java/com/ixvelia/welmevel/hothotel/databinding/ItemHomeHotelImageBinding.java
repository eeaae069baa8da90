/*
 * Binds the item_home_hotel_image layout, a ConstraintLayout root holding an image, a FleTextView
 * and an AppCompatTextView that the binding exposes. inflate inflates the layout, attaches it when
 * asked, and calls bind. bind checks the three views in the order iv_see_more, see_more,
 * tv_see_more and throws a NullPointerException naming the first one it cannot find.
 */
package com.ixvelia.welmevel.hothotel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.hothotel.R;
import com.ixvelia.welmevel.widget.FleTextView;

public final class ItemHomeHotelImageBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatImageView ivSeeMore;
    public final FleTextView seeMore;
    public final AppCompatTextView tvSeeMore;

    public ItemHomeHotelImageBinding(ConstraintLayout rootView, AppCompatImageView ivSeeMore,
            FleTextView seeMore, AppCompatTextView tvSeeMore) {
        this.rootView = rootView;
        this.ivSeeMore = ivSeeMore;
        this.seeMore = seeMore;
        this.tvSeeMore = tvSeeMore;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeHotelImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a binding whose root has no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeHotelImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against the parent for its layout params only, so attachToParent true requires
        // a non-null parent.
        View root = inflater.inflate(R.layout.item_home_hotel_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeHotelImageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root itself is the ConstraintLayout. The cast runs first, so a root of another
            // type throws ClassCastException before any lookup.
            ConstraintLayout clSeeMore = (ConstraintLayout) rootView;

            id = R.id.iv_see_more;
            AppCompatImageView ivSeeMore = ViewBindings.findChildViewById(rootView, id);
            if (ivSeeMore == null) {
                break missingId;
            }

            id = R.id.see_more;
            // The generic lookup takes the declared FleTextView type here, so a view of another
            // type under this id fails with ClassCastException at the assignment.
            FleTextView seeMore = ViewBindings.findChildViewById(rootView, id);
            if (seeMore == null) {
                break missingId;
            }

            id = R.id.tv_see_more;
            AppCompatTextView tvSeeMore = ViewBindings.findChildViewById(rootView, id);
            if (tvSeeMore == null) {
                break missingId;
            }

            return new ItemHomeHotelImageBinding(clSeeMore, ivSeeMore, seeMore, tvSeeMore);
        }
        // Resolves the numeric id to its resource name for the message; id is the last one tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
