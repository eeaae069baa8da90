/*
 * Binds the home_hotel_list_empty_view layout and exposes only its ConstraintLayout root. bind
 * still requires both the iv_no_hotel image and the tv_no_hotel text among the root's children. A
 * layout missing either fails with a NullPointerException naming it, even though neither view is
 * kept in the binding.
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

public final class HomeHotelListEmptyViewBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public HomeHotelListEmptyViewBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeHotelListEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeHotelListEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies its layout params only. Attaching, if requested, happens next and
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.home_hotel_list_empty_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeHotelListEmptyViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_no_hotel;
            // Looked up only to check that it exists; the reference is dropped once the check
            // passes.
            AppCompatImageView ivNoHotel = ViewBindings.findChildViewById(rootView, id);
            if (ivNoHotel == null) {
                break missingId;
            }

            id = R.id.tv_no_hotel;
            AppCompatTextView tvNoHotel = ViewBindings.findChildViewById(rootView, id);
            if (tvNoHotel == null) {
                break missingId;
            }

            return new HomeHotelListEmptyViewBinding((ConstraintLayout) rootView);
        }
        // id is whichever of the two lookups returned null, checked image first, then text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
