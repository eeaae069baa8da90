/*
 * Binds the payment page layout to typed fields. inflate builds the tree from
 * activity_payment_page and calls bind, which resolves each required child by id. bind also turns
 * four included sub-layouts into their own binding objects and passes everything to the
 * constructor in one fixed order. Four ViewStubs are exposed unexpanded so the caller can inflate
 * the order-info layout it needs. The other fields are final references that stay valid for the
 * life of the view tree.
 */
package com.ixvelia.welmevel.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.pay.R;
import com.ixvelia.welmevel.widget.ColorfulTextView;

import org.libpag.PAGView;

public final class ActivityPaymentPageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Binding for the included add-card layout, built by AddBankCardLayoutBinding.bind on the
   * include's root; its own fields give the card entry inputs.
   */
  @NonNull
  public final AddBankCardLayoutBinding addBankCardInfo;

  @NonNull
  public final LinearLayoutCompat bankCardIconLayout;

  @NonNull
  public final CardView bankCardView;

  @NonNull
  public final CardView bottomView;

  @NonNull
  public final AppCompatImageView ivBankCard;

  @NonNull
  public final AppCompatImageView ivOtherPayWayArrow;

  @NonNull
  public final AppCompatImageView ivSafetyTrust;

  @NonNull
  public final AppCompatImageView ivUseBankCard;

  /**
   * Binding of the included last_bank_card_info_layout, created by LastBankCardLayoutBinding.bind
   * during this class's bind.
   */
  @NonNull
  public final LastBankCardLayoutBinding lastBankCardInfo;

  /**
   * RecyclerView found under other_pay_card_list; this binding holds only the view, not an adapter
   * or layout manager.
   */
  @NonNull
  public final RecyclerView otherPayCardList;

  @NonNull
  public final CardView otherPayCardView;

  @NonNull
  public final AppCompatButton payBtn;

  /**
   * Named payWaySkeleton here but filled from the constructor parameter paymentWaySkeleton; both
   * refer to the pay_way_skeleton include.
   */
  @NonNull
  public final PaymentWaySkeletonLayoutBinding payWaySkeleton;

  @NonNull
  public final ConstraintLayout paymentWayLayout;

  /**
   * View from the libpag library found by the price_loading id; this class only stores it.
   */
  @NonNull
  public final PAGView priceLoading;

  @NonNull
  public final Toolbar toolbar;

  /**
   * ColorfulTextView from the app's widget package, unlike the plain TextView title in the Google
   * Pay test binding.
   */
  @NonNull
  public final ColorfulTextView toolbarTitle;

  @NonNull
  public final TopOrderInfoSkeletonLayoutBinding topOrderInfoSkeleton;

  @NonNull
  public final AppCompatTextView tvAddBankCard;

  @NonNull
  public final AppCompatTextView tvOtherPayWayHint;

  @NonNull
  public final AppCompatTextView tvSafetyTrust;

  /**
   * Plain Views with no narrower widget type, so bind accepts any View class under these ids.
   */
  @NonNull
  public final View viewCardTopTitle;

  @NonNull
  public final View viewOtherPayWayLine;

  /**
   * The stubs stay as ViewStub objects here. ViewStub.inflate replaces a stub in its parent, so
   * after inflation this field still points at the detached stub, not the inflated order layout.
   */
  @NonNull
  public final ViewStub vsCommonOrderInfo;

  @NonNull
  public final ViewStub vsFlightOrderInfo;

  @NonNull
  public final ViewStub vsHotelOrderInfo;

  @NonNull
  public final ViewStub vsTrainOrderInfo;

  /**
   * Arguments are positional and several share a type, such as the four AppCompatImageViews and
   * three CardViews, so a swapped pair still compiles. Keep the order in line with the call in
   * bind.
   */
  public ActivityPaymentPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AddBankCardLayoutBinding addBankCardInfo,
      @NonNull LinearLayoutCompat bankCardIconLayout, @NonNull CardView bankCardView,
      @NonNull CardView bottomView, @NonNull AppCompatImageView ivBankCard,
      @NonNull AppCompatImageView ivOtherPayWayArrow, @NonNull AppCompatImageView ivSafetyTrust,
      @NonNull AppCompatImageView ivUseBankCard, @NonNull LastBankCardLayoutBinding lastBankCardInfo,
      @NonNull RecyclerView otherPayCardList, @NonNull CardView otherPayCardView,
      @NonNull AppCompatButton payBtn, @NonNull PaymentWaySkeletonLayoutBinding paymentWaySkeleton,
      @NonNull ConstraintLayout paymentWayLayout, @NonNull PAGView priceLoading,
      @NonNull Toolbar toolbar, @NonNull ColorfulTextView toolbarTitle,
      @NonNull TopOrderInfoSkeletonLayoutBinding topOrderInfoSkeleton,
      @NonNull AppCompatTextView tvAddBankCard, @NonNull AppCompatTextView tvOtherPayWayHint,
      @NonNull AppCompatTextView tvSafetyTrust, @NonNull View viewCardTopTitle,
      @NonNull View viewOtherPayWayLine, @NonNull ViewStub vsCommonOrderInfo,
      @NonNull ViewStub vsFlightOrderInfo, @NonNull ViewStub vsHotelOrderInfo,
      @NonNull ViewStub vsTrainOrderInfo) {
    // Every argument is stored as given with no null check here, so the @NonNull contract rests on
    // bind.
    this.rootView = rootView;
    this.addBankCardInfo = addBankCardInfo;
    this.bankCardIconLayout = bankCardIconLayout;
    this.bankCardView = bankCardView;
    this.bottomView = bottomView;
    this.ivBankCard = ivBankCard;
    this.ivOtherPayWayArrow = ivOtherPayWayArrow;
    this.ivSafetyTrust = ivSafetyTrust;
    this.ivUseBankCard = ivUseBankCard;
    this.lastBankCardInfo = lastBankCardInfo;
    this.otherPayCardList = otherPayCardList;
    this.otherPayCardView = otherPayCardView;
    this.payBtn = payBtn;
    this.payWaySkeleton = paymentWaySkeleton;
    this.paymentWayLayout = paymentWayLayout;
    this.priceLoading = priceLoading;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.topOrderInfoSkeleton = topOrderInfoSkeleton;
    this.tvAddBankCard = tvAddBankCard;
    this.tvOtherPayWayHint = tvOtherPayWayHint;
    this.tvSafetyTrust = tvSafetyTrust;
    this.viewCardTopTitle = viewCardTopTitle;
    this.viewOtherPayWayLine = viewOtherPayWayLine;
    this.vsCommonOrderInfo = vsCommonOrderInfo;
    this.vsFlightOrderInfo = vsFlightOrderInfo;
    this.vsHotelOrderInfo = vsHotelOrderInfo;
    this.vsTrainOrderInfo = vsTrainOrderInfo;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the ConstraintLayout that bind received as rootView, which is the top of the
    // inflated page.
    return rootView;
  }

  @NonNull
  public static ActivityPaymentPageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is created without container layout params and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets it supply layout params. The manual addView
    // then attaches only when asked, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_payment_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a ConstraintLayout holding these ids, not only on one produced
   * by inflate.
   */
  @NonNull
  public static ActivityPaymentPageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one aborts with its resource name.
    int id;
    missingId: {
      // Include roots are found as plain Views first, so a missing include is reported with this
      // id before its inner views are checked.
      id = R.id.add_bank_card_info_layout;
      View addBankCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (addBankCardInfo == null) {
        break missingId;
      }
      // A missing view inside the included layout makes the nested bind throw with that inner id.
      // The exception is not caught here, so it propagates out of this bind.
      AddBankCardLayoutBinding binding_addBankCardInfo = AddBankCardLayoutBinding.bind(addBankCardInfo);

      id = R.id.bank_card_icon_layout;
      LinearLayoutCompat bankCardIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (bankCardIconLayout == null) {
        break missingId;
      }

      id = R.id.bank_card_view;
      CardView bankCardView = ViewBindings.findChildViewById(rootView, id);
      if (bankCardView == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      CardView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.iv_bank_card;
      AppCompatImageView ivBankCard = ViewBindings.findChildViewById(rootView, id);
      if (ivBankCard == null) {
        break missingId;
      }

      id = R.id.iv_other_pay_way_arrow;
      AppCompatImageView ivOtherPayWayArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivOtherPayWayArrow == null) {
        break missingId;
      }

      id = R.id.iv_safety_trust;
      AppCompatImageView ivSafetyTrust = ViewBindings.findChildViewById(rootView, id);
      if (ivSafetyTrust == null) {
        break missingId;
      }

      id = R.id.iv_use_bank_card;
      AppCompatImageView ivUseBankCard = ViewBindings.findChildViewById(rootView, id);
      if (ivUseBankCard == null) {
        break missingId;
      }

      id = R.id.last_bank_card_info_layout;
      View lastBankCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (lastBankCardInfo == null) {
        break missingId;
      }
      LastBankCardLayoutBinding binding_lastBankCardInfo = LastBankCardLayoutBinding.bind(lastBankCardInfo);

      // This view must be present, since a null aborts binding, yet the constructor receives no
      // reference to it.
      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.other_pay_card_list;
      RecyclerView otherPayCardList = ViewBindings.findChildViewById(rootView, id);
      if (otherPayCardList == null) {
        break missingId;
      }

      id = R.id.other_pay_card_view;
      CardView otherPayCardView = ViewBindings.findChildViewById(rootView, id);
      if (otherPayCardView == null) {
        break missingId;
      }

      id = R.id.pay_btn;
      AppCompatButton payBtn = ViewBindings.findChildViewById(rootView, id);
      if (payBtn == null) {
        break missingId;
      }

      // The skeleton include is bound like the other includes, and its binding ends up in the
      // payWaySkeleton field.
      id = R.id.pay_way_skeleton;
      View paymentWaySkeleton = ViewBindings.findChildViewById(rootView, id);
      if (paymentWaySkeleton == null) {
        break missingId;
      }
      PaymentWaySkeletonLayoutBinding binding_paymentWaySkeleton = PaymentWaySkeletonLayoutBinding.bind(paymentWaySkeleton);

      // Like the scroll view, this layout is checked for presence only and not handed to the
      // constructor.
      id = R.id.payment_page_layout;
      LinearLayoutCompat paymentPageLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentPageLayout == null) {
        break missingId;
      }

      id = R.id.payment_way_layout;
      ConstraintLayout paymentWayLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentWayLayout == null) {
        break missingId;
      }

      id = R.id.price_loading;
      PAGView priceLoading = ViewBindings.findChildViewById(rootView, id);
      if (priceLoading == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      // Typed as ColorfulTextView, so the toolbar_title element must be that class or a subclass.
      // Another class fails the generic assignment with a ClassCastException rather than the
      // missing-view exception.
      ColorfulTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Fourth include, bound right after its lookup, so an error inside it is reported ahead of
      // any later missing view here.
      id = R.id.top_order_info_skeleton;
      View topOrderInfoSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (topOrderInfoSkeleton == null) {
        break missingId;
      }
      TopOrderInfoSkeletonLayoutBinding binding_topOrderInfoSkeleton = TopOrderInfoSkeletonLayoutBinding.bind(topOrderInfoSkeleton);

      id = R.id.tv_add_bank_card;
      AppCompatTextView tvAddBankCard = ViewBindings.findChildViewById(rootView, id);
      if (tvAddBankCard == null) {
        break missingId;
      }

      id = R.id.tv_other_pay_way_hint;
      AppCompatTextView tvOtherPayWayHint = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherPayWayHint == null) {
        break missingId;
      }

      id = R.id.tv_safety_trust;
      AppCompatTextView tvSafetyTrust = ViewBindings.findChildViewById(rootView, id);
      if (tvSafetyTrust == null) {
        break missingId;
      }

      id = R.id.view_card_top_title;
      View viewCardTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewCardTopTitle == null) {
        break missingId;
      }

      id = R.id.view_other_pay_way_line;
      View viewOtherPayWayLine = ViewBindings.findChildViewById(rootView, id);
      if (viewOtherPayWayLine == null) {
        break missingId;
      }

      // bind must run before any stub is inflated. An inflated stub leaves the tree, so this
      // lookup would return null and binding would throw.
      id = R.id.vs_common_order_info;
      ViewStub vsCommonOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (vsCommonOrderInfo == null) {
        break missingId;
      }

      id = R.id.vs_flight_order_info;
      ViewStub vsFlightOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (vsFlightOrderInfo == null) {
        break missingId;
      }

      id = R.id.vs_hotel_order_info;
      ViewStub vsHotelOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (vsHotelOrderInfo == null) {
        break missingId;
      }

      id = R.id.vs_train_order_info;
      ViewStub vsTrainOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (vsTrainOrderInfo == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast, and the four include bindings are
      // passed in place of their raw views.
      return new ActivityPaymentPageBinding((ConstraintLayout) rootView, binding_addBankCardInfo,
          bankCardIconLayout, bankCardView, bottomView, ivBankCard, ivOtherPayWayArrow, ivSafetyTrust,
          ivUseBankCard, binding_lastBankCardInfo, otherPayCardList, otherPayCardView, payBtn,
          binding_paymentWaySkeleton, paymentWayLayout, priceLoading, toolbar, toolbarTitle,
          binding_topOrderInfoSkeleton, tvAddBankCard, tvOtherPayWayHint, tvSafetyTrust,
          viewCardTopTitle, viewOtherPayWayLine, vsCommonOrderInfo, vsFlightOrderInfo,
          vsHotelOrderInfo, vsTrainOrderInfo);
    }
    // id holds the last id assigned before the break, naming the first child found missing;
    // getResourceName gives its package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
