/*
 * Binds layout_travel_empty, whose root is a NestedScrollView. bind checks six child ids in order
 * and throws a NullPointerException naming the first one absent. For layout_recommended, it passes
 * the found view to LayoutTravelRecommendedPlaceholderEmptyBinding.bind and stores that nested
 * binding instead of the raw view. The root cast happens partway through the checks, so a wrong
 * root type can fail before later ids are examined. Every checked child ends up in the binding.
 */
package com.ixvelia.welmevel.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.order.R;
import com.ixvelia.welmevel.order.travel.widget.OrderNewUserBenefitView;
import com.ixvelia.welmevel.order.travel.widget.TravelUnavailableNoticeView;

public final class LayoutTravelEmptyBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  /**
   * Holds the img_empty child.
   */
  @NonNull
  public final ImageView emptyImage;

  /**
   * Holds the layout_quick_entry_container child.
   */
  @NonNull
  public final LinearLayout quickEntryContainer;

  /**
   * Holds a binding over the layout_recommended child rather than the view itself, so its inner
   * views are reached through this object.
   */
  @NonNull
  public final LayoutTravelRecommendedPlaceholderEmptyBinding recommendedPlaceholder;

  /**
   * Holds the tv_empty_title child.
   */
  @NonNull
  public final AppCompatTextView emptyTitleText;

  /**
   * Holds view_new_user_benefit, typed as the module's own OrderNewUserBenefitView.
   */
  @NonNull
  public final OrderNewUserBenefitView newUserBenefitView;

  /**
   * Holds view_waiting_travel_tip, typed as TravelUnavailableNoticeView.
   */
  @NonNull
  public final TravelUnavailableNoticeView waitingTravelTipView;

  @NonNull
  public static LayoutTravelEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTravelEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only gives the root its layout params. The add below requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_travel_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTravelEmptyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    // The code after this block runs only through a break, with id holding the first absent id;
    // later ids stay unchecked.
    missingId: {
      id = R.id.img_empty;
      ImageView imgEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imgEmpty == null) {
        break missingId;
      }

      id = R.id.layout_quick_entry_container;
      LinearLayout layoutQuickEntryContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutQuickEntryContainer == null) {
        break missingId;
      }

      id = R.id.layout_recommended;
      View layoutRecommended = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecommended == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates out of this method as is and does not
      // go through the missing-id message below.
      LayoutTravelRecommendedPlaceholderEmptyBinding binding_layoutRecommended = LayoutTravelRecommendedPlaceholderEmptyBinding.bind(layoutRecommended);

      // This cast comes after the first three lookups. A root that is not a NestedScrollView
      // throws ClassCastException here, before tv_empty_title and the two later ids are checked.
      NestedScrollView scrollRoot = (NestedScrollView) rootView;

      id = R.id.tv_empty_title;
      AppCompatTextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      id = R.id.view_new_user_benefit;
      // The custom view type comes from this assignment, so a view with this id of another class
      // throws ClassCastException rather than breaking out as missing.
      OrderNewUserBenefitView viewNewUserBenefit = ViewBindings.findChildViewById(rootView, id);
      if (viewNewUserBenefit == null) {
        break missingId;
      }

      id = R.id.view_waiting_travel_tip;
      TravelUnavailableNoticeView viewWaitingTravelTip = ViewBindings.findChildViewById(rootView, id);
      if (viewWaitingTravelTip == null) {
        break missingId;
      }

      // Arguments are matched to the constructor by position. The nested binding goes in the
      // fourth slot, not the raw layoutRecommended view.
      return new LayoutTravelEmptyBinding(scrollRoot, imgEmpty,
          layoutQuickEntryContainer, binding_layoutRecommended, tvEmptyTitle, viewNewUserBenefit,
          viewWaitingTravelTip);
    }
    // The numeric id is turned into its resource name so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Stores the given views and the nested binding without checks; bind is the path that ensures
   * they exist.
   */
  public LayoutTravelEmptyBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView emptyImage, @NonNull LinearLayout quickEntryContainer,
      @NonNull LayoutTravelRecommendedPlaceholderEmptyBinding recommendedPlaceholder,
      @NonNull AppCompatTextView emptyTitleText,
      @NonNull OrderNewUserBenefitView newUserBenefitView,
      @NonNull TravelUnavailableNoticeView waitingTravelTipView) {
    this.rootView = rootView;
    this.emptyImage = emptyImage;
    this.quickEntryContainer = quickEntryContainer;
    this.recommendedPlaceholder = recommendedPlaceholder;
    this.emptyTitleText = emptyTitleText;
    this.newUserBenefitView = newUserBenefitView;
    this.waitingTravelTipView = waitingTravelTipView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
