/*
 * Holds typed references to the settings layout: eleven ConstraintLayout fields, five TextViews, a
 * SwitchCompat, the toolbar and the root. inflate turns the layout resource into a view and hands
 * it to bind, and bind can also be called directly on an existing view. bind walks a fixed list of
 * ids and throws NullPointerException with the resource name of the first missing one. It builds
 * the holder only when every lookup succeeds. The fields are public and final, so a binding never
 * changes after construction.
 */
package com.ixvelia.welmevel.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.setting.R;

public final class ActivitySettingBinding implements ViewBinding {

    /**
     * This is the root view, the same object bind received.
     */
    @NonNull public final ConstraintLayout root;
    /**
     * Every item field is typed ConstraintLayout, so each matching id in the layout must resolve
     * to a ConstraintLayout or a subclass of it.
     */
    @NonNull public final ConstraintLayout itemAbout;
    @NonNull public final ConstraintLayout itemCurrency;
    @NonNull public final ConstraintLayout itemLocale;
    @NonNull public final ConstraintLayout itemLogout;
    @NonNull public final ConstraintLayout itemNotification;
    @NonNull public final ConstraintLayout itemPrivacy;
    /**
     * itemPrivacyShare, itemPrivacyUse and itemPrivacyInv are bound from
     * item_privacy_collect_share, item_privacy_collect_use and item_privacy_use_inventory. Because
     * the field names do not match their ids one to one, search by id when tracing these fields in
     * the layout.
     */
    @NonNull public final ConstraintLayout itemPrivacyShare;
    @NonNull public final ConstraintLayout itemPrivacyUse;
    @NonNull public final ConstraintLayout itemPrivacyInv;
    @NonNull public final ConstraintLayout itemSubscription;
    @NonNull public final ConstraintLayout itemSystemSetting;
    /**
     * lineSubscription is typed TextView, so the element with id line_subscription must be a
     * TextView or a subclass. A view of another type under that id makes bind throw
     * ClassCastException.
     */
    @NonNull public final TextView         lineSubscription;
    /**
     * switchSubscription comes from switch_subscription and must be a SwitchCompat or a subclass.
     * A plain platform Switch under that id would fail the cast in bind.
     */
    @NonNull public final SwitchCompat     switchSubscription;
    /**
     * bind also requires toolbar_title to exist, but only the toolbar itself is exposed here.
     */
    @NonNull public final Toolbar           toolbar;
    @NonNull public final TextView         tvAboutTag;
    @NonNull public final TextView         tvItemAbout;
    @NonNull public final TextView         tvItemCurrency;
    @NonNull public final TextView         tvItemLocale;

    /**
     * The constructor takes nineteen views by position, and many share a type, so swapping two
     * ConstraintLayout or TextView arguments still compiles. bind passes them in declaration
     * order.
     */
    public ActivitySettingBinding(@NonNull ConstraintLayout root,
                                  @NonNull ConstraintLayout itemAbout,
                                  @NonNull ConstraintLayout itemCurrency,
                                  @NonNull ConstraintLayout itemLocale,
                                  @NonNull ConstraintLayout itemLogout,
                                  @NonNull ConstraintLayout itemNotification,
                                  @NonNull ConstraintLayout itemPrivacy,
                                  @NonNull ConstraintLayout itemPrivacyShare,
                                  @NonNull ConstraintLayout itemPrivacyUse,
                                  @NonNull ConstraintLayout itemPrivacyInv,
                                  @NonNull ConstraintLayout itemSubscription,
                                  @NonNull ConstraintLayout itemSystemSetting,
                                  @NonNull TextView lineSubscription,
                                  @NonNull SwitchCompat switchSubscription,
                                  @NonNull Toolbar toolbar,
                                  @NonNull TextView tvAboutTag,
                                  @NonNull TextView tvItemAbout,
                                  @NonNull TextView tvItemCurrency,
                                  @NonNull TextView tvItemLocale) {
        // The assignments keep the caller's references exactly as given; no view is checked here.
        this.root = root;
        this.itemAbout = itemAbout;
        this.itemCurrency = itemCurrency;
        this.itemLocale = itemLocale;
        this.itemLogout = itemLogout;
        this.itemNotification = itemNotification;
        this.itemPrivacy = itemPrivacy;
        this.itemPrivacyShare = itemPrivacyShare;
        this.itemPrivacyUse = itemPrivacyUse;
        this.itemPrivacyInv = itemPrivacyInv;
        this.itemSubscription = itemSubscription;
        this.itemSystemSetting = itemSystemSetting;
        this.lineSubscription = lineSubscription;
        this.switchSubscription = switchSubscription;
        this.toolbar = toolbar;
        this.tvAboutTag = tvAboutTag;
        this.tvItemAbout = tvItemAbout;
        this.tvItemCurrency = tvItemCurrency;
        this.tvItemLocale = tvItemLocale;
    }

    /**
     * This returns root, the same view passed to bind, so setting getRoot as the content shows the
     * whole inflated layout.
     */
    @Override
    @NonNull
    public final View getRoot() { return root; }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // attachToRoot is always false, so the call returns the layout root rather than parent,
        // and attaching is done by hand afterwards. A true attachToParent with a null parent
        // throws NullPointerException at addView.
        View view = inflater.inflate(R.layout.activity_setting, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View view) {
        // id is reused for each kept view, so the lookup and the error message use the same value.
        int id;

        // The checks follow the ids in alphabetical order and stop at the first one missing. For
        // example, if both card_locale and item_logout are absent, the message names only
        // card_locale.
        if (ViewBindings.findChildViewById(view, R.id.card_locale) == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.card_locale));
        if (ViewBindings.findChildViewById(view, R.id.img_locale) == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.img_locale));

        // Each kept view is found, null-checked and held in a local variable. None is stored in a
        // binding until every check below has passed.
        id = R.id.item_about;
        ConstraintLayout itemAbout = ViewBindings.findChildViewById(view, id);
        if (itemAbout == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = R.id.item_currency;
        ConstraintLayout itemCurrency = ViewBindings.findChildViewById(view, id);
        if (itemCurrency == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        // The generic result is cast on assignment. If item_locale sat on a LinearLayout, the
        // lookup would return a non-null view, but this line would throw ClassCastException before
        // the null check runs.
        id = R.id.item_locale;
        ConstraintLayout itemLocale = ViewBindings.findChildViewById(view, id);
        if (itemLocale == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = R.id.item_logout;
        ConstraintLayout itemLogout = ViewBindings.findChildViewById(view, id);
        if (itemLogout == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = R.id.item_notification;
        ConstraintLayout itemNotification = ViewBindings.findChildViewById(view, id);
        if (itemNotification == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = R.id.item_privacy;
        ConstraintLayout itemPrivacy = ViewBindings.findChildViewById(view, id);
        if (itemPrivacy == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = R.id.item_privacy_collect_share;
        ConstraintLayout itemPrivacyShare = ViewBindings.findChildViewById(view, id);
        if (itemPrivacyShare == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = R.id.item_privacy_collect_use;
        ConstraintLayout itemPrivacyUse = ViewBindings.findChildViewById(view, id);
        if (itemPrivacyUse == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = R.id.item_privacy_use_inventory;
        ConstraintLayout itemPrivacyInv = ViewBindings.findChildViewById(view, id);
        if (itemPrivacyInv == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = R.id.item_subscription;
        ConstraintLayout itemSubscription = ViewBindings.findChildViewById(view, id);
        if (itemSubscription == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = R.id.item_system_setting;
        ConstraintLayout itemSystemSetting = ViewBindings.findChildViewById(view, id);
        if (itemSystemSetting == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        // layout_toolbar, line_top, ll_list and toolbar_title must exist but no field keeps them.
        // Removing one from the layout therefore breaks bind, even though nothing reads it
        // afterwards.
        if (ViewBindings.findChildViewById(view, R.id.layout_toolbar) == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.layout_toolbar));

        id = R.id.line_subscription;
        TextView lineSubscription = ViewBindings.findChildViewById(view, id);
        if (lineSubscription == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        if (ViewBindings.findChildViewById(view, R.id.line_top) == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.line_top));
        if (ViewBindings.findChildViewById(view, R.id.ll_list) == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.ll_list));

        id = R.id.switch_subscription;
        SwitchCompat switchSubscription = ViewBindings.findChildViewById(view, id);
        if (switchSubscription == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        // The ids toolbar, toolbar_title and line_top are also looked up by the other bindings in
        // this package, each against its own layout resource.
        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(view, id);
        if (toolbar == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        if (ViewBindings.findChildViewById(view, R.id.toolbar_title) == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.toolbar_title));

        // tvAboutTag, tvItemAbout, tvItemCurrency and tvItemLocale are the only tv_ views kept.
        // Each one that is missing throws with its own resource name.
        id = R.id.tv_about_tag;
        TextView tvAboutTag = ViewBindings.findChildViewById(view, id);
        if (tvAboutTag == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        // tv_arrow_about must exist but is not kept, unlike tv_about_tag and tv_item_about on
        // either side of it.
        if (ViewBindings.findChildViewById(view, R.id.tv_arrow_about) == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tv_arrow_about));

        id = R.id.tv_item_about;
        TextView tvItemAbout = ViewBindings.findChildViewById(view, id);
        if (tvItemAbout == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = R.id.tv_item_currency;
        TextView tvItemCurrency = ViewBindings.findChildViewById(view, id);
        if (tvItemCurrency == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = R.id.tv_item_locale;
        TextView tvItemLocale = ViewBindings.findChildViewById(view, id);
        if (tvItemLocale == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        // The thirteen checks from here on guard text views the binding never exposes. Changing
        // their content does not affect bind, but deleting or renaming any of them makes it throw.
        if (ViewBindings.findChildViewById(view, R.id.tv_item_privacy) == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tv_item_privacy));
        if (ViewBindings.findChildViewById(view, R.id.tv_item_subscription) == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tv_item_subscription));
        if (ViewBindings.findChildViewById(view, R.id.tv_privacy_collect_share) == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tv_privacy_collect_share));
        if (ViewBindings.findChildViewById(view, R.id.tv_privacy_collect_use) == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tv_privacy_collect_use));
        if (ViewBindings.findChildViewById(view, R.id.tv_privacy_use_inventory) == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tv_privacy_use_inventory));
        if (ViewBindings.findChildViewById(view, R.id.tv_system_setting) == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tv_system_setting));
        if (ViewBindings.findChildViewById(view, R.id.tv_title_about) == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tv_title_about));
        if (ViewBindings.findChildViewById(view, R.id.tv_title_currency) == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tv_title_currency));
        if (ViewBindings.findChildViewById(view, R.id.tv_title_locale) == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tv_title_locale));
        if (ViewBindings.findChildViewById(view, R.id.tv_title_logout) == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tv_title_logout));
        if (ViewBindings.findChildViewById(view, R.id.tv_title_notification) == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tv_title_notification));
        if (ViewBindings.findChildViewById(view, R.id.tv_title_privacy) == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tv_title_privacy));
        if (ViewBindings.findChildViewById(view, R.id.tv_title_subscription) == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tv_title_subscription));

        // The root is cast to ConstraintLayout last, so a wrong root type only shows up as
        // ClassCastException after every id check passes. The arguments follow the constructor's
        // parameter order exactly.
        return new ActivitySettingBinding((ConstraintLayout) view,
                itemAbout, itemCurrency, itemLocale, itemLogout, itemNotification,
                itemPrivacy, itemPrivacyShare, itemPrivacyUse, itemPrivacyInv, itemSubscription,
                itemSystemSetting, lineSubscription, switchSubscription, toolbar,
                tvAboutTag, tvItemAbout, tvItemCurrency, tvItemLocale);
    }
}
