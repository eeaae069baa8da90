/*
 * Binds the fragment_home_hotel_list layout, a ConstraintLayout root holding one RecyclerView,
 * rv_hotel. inflate inflates the layout and optionally attaches it, then bind looks up the list
 * and builds the binding. When the list is absent, bind throws a NullPointerException with
 * rv_hotel's resource name.
 */
package com.ixvelia.welmevel.hothotel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.hothotel.R;

public final class FragmentHomeHotelListBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView rvHotel;

    public FragmentHomeHotelListBinding(ConstraintLayout rootView, RecyclerView rvHotel) {
        this.rootView = rootView;
        this.rvHotel = rvHotel;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentHomeHotelListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeHotelListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand after inflation, so passing attachToParent true with a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_home_hotel_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeHotelListBinding bind(@NonNull View rootView) {
        // With a single required view there is no labeled block, and the missing case throws
        // directly.
        int id = R.id.rv_hotel;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources()
                            .getResourceName(id)));
        }
        // The root is cast only after the list was found, so a wrong root type surfaces here as
        // ClassCastException.
        return new FragmentHomeHotelListBinding((ConstraintLayout) rootView, recyclerView);
    }
}
