/*
 * Binds the hotel list item layout, a CardView root holding a ConstraintLayout, images, a rating
 * bar, text views and plain views, into typed final fields. The inflate overloads build the view
 * tree from R.layout.item_home_hotel_list and pass it to bind. bind looks up each child by id in a
 * fixed order and hands the results to the constructor. If any required child is absent, bind
 * throws instead of returning a partly filled binding, so every public field of a returned
 * instance is non-null.
 */
package com.ixvelia.welmevel.hothotel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.hothotel.R;
import com.ixvelia.welmevel.widget.CustomRatingBar;

public final class ItemHomeHotelListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout clHotel;
    @NonNull
    public final AppCompatImageView ivHot;
    @NonNull
    public final AppCompatImageView ivHotel;
    @NonNull
    public final CustomRatingBar rbHotel;
    /**
     * The card inflated as the layout's root; getRoot returns it, and bind gets it by casting the
     * passed view rather than by an id lookup.
     */
    @NonNull
    public final CardView rootView;
    @NonNull
    public final AppCompatTextView tvHotelName;
    @NonNull
    public final AppCompatTextView tvHotelPrice;
    @NonNull
    public final AppCompatTextView tvHotelScore;
    @NonNull
    public final AppCompatTextView tvHotelTag;
    @NonNull
    public final AppCompatTextView tvTotalScore;
    /**
     * viewCover and viewScoreBg are typed as plain View, so only View methods can be called on
     * them without a cast.
     */
    @NonNull
    public final View viewCover;
    @NonNull
    public final View viewScoreBg;

    @NonNull
    public static ItemHomeHotelListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemHomeHotelListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The inflater is always told not to attach, so passing viewGroup only supplies parent
        // layout parameters. Attaching is done by the addView below, so with z true viewGroup must
        // be non-null or addView throws a NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.item_home_hotel_list, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Stores the views as given, with no checks. The argument order must match the assignments
     * below: the five text views share a type, so a swapped argument would still compile but bind
     * the wrong view to a field.
     */
    public ItemHomeHotelListBinding(@NonNull CardView cardView, @NonNull ConstraintLayout constraintLayout, @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatImageView appCompatImageView2, @NonNull CustomRatingBar customRatingBar, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2, @NonNull AppCompatTextView appCompatTextView3, @NonNull AppCompatTextView appCompatTextView4, @NonNull AppCompatTextView appCompatTextView5, @NonNull View view, @NonNull View view2) {
        this.rootView = cardView;
        this.clHotel = constraintLayout;
        this.ivHot = appCompatImageView;
        this.ivHotel = appCompatImageView2;
        this.rbHotel = customRatingBar;
        this.tvHotelName = appCompatTextView;
        this.tvHotelPrice = appCompatTextView2;
        this.tvHotelScore = appCompatTextView3;
        this.tvHotelTag = appCompatTextView4;
        this.tvTotalScore = appCompatTextView5;
        this.viewCover = view;
        this.viewScoreBg = view2;
    }

    @NonNull
    public static ItemHomeHotelListBinding bind(@NonNull View view) {
        // i always holds the id of the lookup being tried, so when a check fails the exception at
        // the end reports exactly that missing id.
        int i = R.id.cl_hotel;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
        if (constraintLayout != null) {
            // Casts the passed view itself to the root type; a root of another type fails here
            // with ClassCastException rather than the missing-view exception.
            CardView cardView = (CardView) view;
            i = R.id.iv_hot;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
            if (appCompatImageView != null) {
                i = R.id.iv_hotel;
                AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                if (appCompatImageView2 != null) {
                    i = R.id.rb_hotel;
                    CustomRatingBar customRatingBar = (CustomRatingBar) ViewBindings.findChildViewById(view, i);
                    if (customRatingBar != null) {
                        i = R.id.tv_hotel_name;
                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                        if (appCompatTextView != null) {
                            i = R.id.tv_hotel_price;
                            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                            if (appCompatTextView2 != null) {
                                // tv_hotel_reviews must exist, but its view is not kept in any
                                // field. A layout without it makes bind throw even though no field
                                // would use it.
                                i = R.id.tv_hotel_reviews;
                                if (((AppCompatTextView) ViewBindings.findChildViewById(view, i)) != null) {
                                    i = R.id.tv_hotel_score;
                                    AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                    if (appCompatTextView3 != null) {
                                        i = R.id.tv_hotel_tag;
                                        AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                        if (appCompatTextView4 != null) {
                                            // tv_separate is checked for presence the same way and
                                            // likewise is not stored.
                                            i = R.id.tv_separate;
                                            if (((AppCompatTextView) ViewBindings.findChildViewById(view, i)) != null) {
                                                i = R.id.tv_total_score;
                                                AppCompatTextView appCompatTextView5 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                if (appCompatTextView5 != null) {
                                                    i = R.id.view_cover;
                                                    View findChildViewById = ViewBindings.findChildViewById(view, i);
                                                    if (findChildViewById != null) {
                                                        i = R.id.view_score_bg;
                                                        View findChildViewById2 = ViewBindings.findChildViewById(view, i);
                                                        if (findChildViewById2 != null) {
                                                            // Reached only when all thirteen lookups succeed;
                                                            // ten of the found views are stored, and the root
                                                            // comes from the cast above.
                                                            return new ItemHomeHotelListBinding(cardView, constraintLayout, appCompatImageView, appCompatImageView2, customRatingBar, appCompatTextView, appCompatTextView2, appCompatTextView3, appCompatTextView4, appCompatTextView5, findChildViewById, findChildViewById2);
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
            }
        }
        // Any failed check falls through to here. getResourceName turns the numeric id in i into
        // its resource name for the message; for example, a missing iv_hotel reports that id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
