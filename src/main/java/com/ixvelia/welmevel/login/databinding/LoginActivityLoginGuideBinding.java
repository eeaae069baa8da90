/*
 * Binds the login guide layout: a root ConstraintLayout holding two ImageViews, a nested
 * ConstraintLayout, a LinearLayout and four TextViews. inflate turns the layout into views and
 * passes the root to bind. bind resolves each required child by ID and stops with a
 * NullPointerException at the first ID that is missing. Several fields have shorter names than the
 * IDs they are read from, so bind is where the mapping between field and ID is kept.
 */
package com.ixvelia.welmevel.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.login.R;

public final class LoginActivityLoginGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * bind fills this from iv_close.
   */
  @NonNull
  public final ImageView close;

  /**
   * bind fills this from iv_login_guide_top.
   */
  @NonNull
  public final ImageView guideTop;

  /**
   * bind fills this from cl_login_security_privacy, not from an ID of its own.
   */
  @NonNull
  public final ConstraintLayout securityPrivacyContainer;

  @NonNull
  public final LinearLayout thirdContainer;

  @NonNull
  public final TextView tvBindInvite;

  @NonNull
  public final TextView tvLoginGuideCoin;

  /**
   * bind fills this from tv_login_mainland_privacy; tvSecurityPrivacy comes from
   * tv_login_security_privacy in the same way.
   */
  @NonNull
  public final TextView tvMainlandPrivacy;

  @NonNull
  public final TextView tvSecurityPrivacy;

  public LoginActivityLoginGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView close, @NonNull ImageView guideTop,
      @NonNull ConstraintLayout securityPrivacyContainer, @NonNull LinearLayout thirdContainer,
      @NonNull TextView tvBindInvite, @NonNull TextView tvLoginGuideCoin,
      @NonNull TextView tvMainlandPrivacy, @NonNull TextView tvSecurityPrivacy) {
    this.rootView = rootView;
    this.close = close;
    this.guideTop = guideTop;
    this.securityPrivacyContainer = securityPrivacyContainer;
    this.thirdContainer = thirdContainer;
    this.tvBindInvite = tvBindInvite;
    this.tvLoginGuideCoin = tvLoginGuideCoin;
    this.tvMainlandPrivacy = tvMainlandPrivacy;
    this.tvSecurityPrivacy = tvSecurityPrivacy;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityLoginGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityLoginGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root still gets the parent's layout params; attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.login_activity_login_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityLoginGuideBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so a missing view can be named in the exception.
    int id;
    // A miss at any step exits this block, so the constructor runs only after all eight child IDs
    // have been found.
    missingId: {
      id = R.id.cl_login_security_privacy;
      ConstraintLayout clLoginSecurityPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (clLoginSecurityPrivacy == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_login_guide_top;
      ImageView ivLoginGuideTop = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginGuideTop == null) {
        break missingId;
      }

      // This reuses the security privacy container found above, so the view passed in this slot is
      // that child.
      ConstraintLayout container = clLoginSecurityPrivacy;

      id = R.id.ll_third_container;
      LinearLayout llThirdContainer = ViewBindings.findChildViewById(rootView, id);
      if (llThirdContainer == null) {
        break missingId;
      }

      id = R.id.tv_bind_invite;
      TextView tvBindInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvBindInvite == null) {
        break missingId;
      }

      id = R.id.tv_login_guide_coin;
      TextView tvLoginGuideCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginGuideCoin == null) {
        break missingId;
      }

      id = R.id.tv_login_mainland_privacy;
      TextView tvLoginMainlandPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginMainlandPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_login_security_privacy;
      TextView tvLoginSecurityPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginSecurityPrivacy == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root has another type, which is
      // separate from the missing-view path below.
      return new LoginActivityLoginGuideBinding((ConstraintLayout) rootView, ivClose, ivLoginGuideTop,
          container, llThirdContainer, tvBindInvite, tvLoginGuideCoin, tvLoginMainlandPrivacy,
          tvLoginSecurityPrivacy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
