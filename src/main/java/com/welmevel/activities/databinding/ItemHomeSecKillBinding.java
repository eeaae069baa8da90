/*
 * View binding for the item_home_sec_kill layout. inflate builds the view tree, adds it to the
 * parent if asked, and passes the root to bind. bind looks up each required child by id and wraps
 * the root and the typed children in one binding. If any child is missing, bind throws at the
 * first absent id, following a fixed order.
 */
package com.welmevel.activities.databinding;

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

import com.welmevel.activities.R;

public final class ItemHomeSecKillBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final View bottomLine;
    public final ConstraintLayout secKillLayout;
    public final AppCompatImageView imgView;
    public final AppCompatTextView originalPriceText;
    public final AppCompatTextView secKillBottomText;
    public final AppCompatTextView secKillPriceText;
    public final AppCompatTextView titleText;

    @NonNull
    public static ItemHomeSecKillBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeSecKillBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is always false here, so inflate returns the layout root itself rather
        // than the parent. Attaching is then done by hand, which means parent must be non-null
        // when attachToParent is true or addView throws.
        View root = inflater.inflate(R.layout.item_home_sec_kill, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ItemHomeSecKillBinding(
            ConstraintLayout rootLayout,
            View bottomLine,
            ConstraintLayout secKillLayout,
            AppCompatImageView imgView,
            AppCompatTextView originalPriceText,
            AppCompatTextView secKillBottomText,
            AppCompatTextView secKillPriceText,
            AppCompatTextView titleText) {
        this.rootLayout = rootLayout;
        this.bottomLine = bottomLine;
        this.secKillLayout = secKillLayout;
        this.imgView = imgView;
        this.originalPriceText = originalPriceText;
        this.secKillBottomText = secKillBottomText;
        this.secKillPriceText = secKillPriceText;
        this.titleText = titleText;
    }

    @NonNull
    public static ItemHomeSecKillBinding bind(@NonNull View root) {
        // id is reassigned before each lookup so that, when a lookup returns null, the exception
        // names the view that failed. For example, if tv_title is absent, id holds R.id.tv_title
        // when the throw is reached.
        int id = R.id.bottom_line;
        View bottomLine = ViewBindings.findChildViewById(root, id);
        if (bottomLine != null) {
            id = R.id.cl_sec_kill;
            ConstraintLayout secKillLayout = ViewBindings.findChildViewById(root, id);
            if (secKillLayout != null) {
                id = R.id.img_view;
                AppCompatImageView imgView = ViewBindings.findChildViewById(root, id);
                if (imgView != null) {
                    id = R.id.tv_original_price;
                    AppCompatTextView originalPriceText = ViewBindings.findChildViewById(root, id);
                    if (originalPriceText != null) {
                        id = R.id.tv_sec_kill_bottom;
                        AppCompatTextView secKillBottomText = ViewBindings.findChildViewById(root, id);
                        if (secKillBottomText != null) {
                            id = R.id.tv_sec_kill_price;
                            AppCompatTextView secKillPriceText = ViewBindings.findChildViewById(root, id);
                            if (secKillPriceText != null) {
                                id = R.id.tv_title;
                                AppCompatTextView titleText = ViewBindings.findChildViewById(root, id);
                                if (titleText != null) {
                                    id = R.id.view_card;
                                    // view_card must exist for bind to succeed, but it is not kept
                                    // as a field of the binding.
                                    CardView cardView = ViewBindings.findChildViewById(root, id);
                                    if (cardView != null) {
                                        // The root is cast to ConstraintLayout, so a root of any
                                        // other type throws ClassCastException instead of the
                                        // missing-view exception.
                                        return new ItemHomeSecKillBinding(
                                                (ConstraintLayout) root, bottomLine, secKillLayout, imgView,
                                                originalPriceText, secKillBottomText, secKillPriceText, titleText
                                        );
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public final View getRoot() {
        // Returns the same root view that bind received, which is the inflated layout when inflate
        // was used.
        return rootLayout;
    }
}
