/*
 * Binds tab_home_hotel_text, a layout whose root is a single TextView, so that root is the only
 * view the binding holds.
 */
package com.ixvelia.welmevel.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvelia.welmevel.home.R;

public final class TabHomeHotelTextBinding implements ViewBinding {
    public final TextView rootView;

    @NonNull
    public static TabHomeHotelTextBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static TabHomeHotelTextBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflates without attaching, so the parent only supplies layout params, and then attaches
        // by hand when z is true.
        View inflate = layoutInflater.inflate(R.layout.tab_home_hotel_text, viewGroup, false);
        // z true needs a non-null viewGroup, because addView is called on it.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public TabHomeHotelTextBinding(TextView textView) {
        this.rootView = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TabHomeHotelTextBinding bind(@NonNull View view) {
        // A null view gives a NullPointerException naming rootView, and a root that is not a
        // TextView fails the cast below.
        if (view != null) {
            return new TabHomeHotelTextBinding((TextView) view);
        }
        throw new NullPointerException("rootView");
    }
}
