/*
 * Binds the recommended section layout. Its LinearLayout root holds three included hotel cards,
 * five city text views, a title and a city indicator view. bind looks up each one in a fixed order
 * and hands every card view to LayoutTravelRecommendedHotelItemBinding.bind. It stops at the first
 * absent ID and throws an exception naming it. Only the root and the indicator view are kept on
 * the binding; the other views are checked for presence and then dropped.
 */
package com.ixvelia.welmevel.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.order.R;

/**
 * Use the {@link #getRoot()} method to obtain the root view of the layout file with the binding.
 */
public final class LayoutTravelRecommendedSectionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the view with ID view_city_indicator. It is typed as a plain View, so any view class is
   * accepted under that ID.
   */
  @NonNull
  public final View cityIndicator;

  @NonNull
  public static LayoutTravelRecommendedSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTravelRecommendedSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so layout params are built for it, but attaching happens below.
    // attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_travel_recommended_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTravelRecommendedSectionBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing ID is reported after the block.
    int id;
    missingId: {
      // The checks run in this order: card one, card three, card two, city labels 1 to 5, the
      // title, then the indicator. id is updated before each lookup so the throw reports the right
      // view.
      id = R.id.card_hotel_one;
      View cardHotelOne = ViewBindings.findChildViewById(rootView, id);
      if (cardHotelOne == null) {
        break missingId;
      }
      // The return value of the nested bind is discarded. Any exception it raises for this card
      // propagates out of this bind unchanged.
      LayoutTravelRecommendedHotelItemBinding.bind(cardHotelOne);

      id = R.id.card_hotel_three;
      View cardHotelThree = ViewBindings.findChildViewById(rootView, id);
      if (cardHotelThree == null) {
        break missingId;
      }
      LayoutTravelRecommendedHotelItemBinding.bind(cardHotelThree);

      id = R.id.card_hotel_two;
      View cardHotelTwo = ViewBindings.findChildViewById(rootView, id);
      if (cardHotelTwo == null) {
        break missingId;
      }
      LayoutTravelRecommendedHotelItemBinding.bind(cardHotelTwo);

      id = R.id.tv_city_1;
      AppCompatTextView tvCity1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCity1 == null) {
        break missingId;
      }

      id = R.id.tv_city_2;
      AppCompatTextView tvCity2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCity2 == null) {
        break missingId;
      }

      id = R.id.tv_city_3;
      AppCompatTextView tvCity3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCity3 == null) {
        break missingId;
      }

      id = R.id.tv_city_4;
      AppCompatTextView tvCity4 = ViewBindings.findChildViewById(rootView, id);
      if (tvCity4 == null) {
        break missingId;
      }

      id = R.id.tv_city_5;
      AppCompatTextView tvCity5 = ViewBindings.findChildViewById(rootView, id);
      if (tvCity5 == null) {
        break missingId;
      }

      id = R.id.tv_recommended_title;
      AppCompatTextView tvRecommendedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendedTitle == null) {
        break missingId;
      }

      id = R.id.view_city_indicator;
      View viewCityIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewCityIndicator == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new LayoutTravelRecommendedSectionBinding((LinearLayout) rootView, viewCityIndicator);
    }
    // For example, if all three cards resolve but tv_city_3 is absent, id is R.id.tv_city_3 here
    // and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public LayoutTravelRecommendedSectionBinding(@NonNull LinearLayout rootView,
      @NonNull View cityIndicator) {
    this.rootView = rootView;
    this.cityIndicator = cityIndicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
