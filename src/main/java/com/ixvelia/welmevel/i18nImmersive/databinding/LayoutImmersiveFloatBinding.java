/*
 * Binds the floating-view layout, a ConstraintLayout root that contains a CardView and an
 * ImageView, into typed fields. inflate builds the tree, and bind checks for both children before
 * constructing. Both fields are therefore non-null on any returned instance.
 */
package com.ixvelia.welmevel.i18nImmersive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.i18nImmersive.R;

public final class LayoutImmersiveFloatBinding implements ViewBinding {
    @NonNull
    public final ImageView ivPlayerCover;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final CardView viewCard;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Private: instances come only from bind, which has already verified both children.
     */
    private LayoutImmersiveFloatBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull CardView cardView) {
        this.rootView = constraintLayout;
        this.ivPlayerCover = imageView;
        this.viewCard = cardView;
    }

    @NonNull
    public static LayoutImmersiveFloatBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutImmersiveFloatBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Attaching is done by addView rather than by the inflater, so with z true viewGroup must
        // not be null.
        View inflate = layoutInflater.inflate(R.layout.layout_immersive_float, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static LayoutImmersiveFloatBinding bind(@NonNull View view) {
        // The image is looked up before the card. If both are missing, the message names
        // iv_player_cover, because i moves to view_card only after the image check passes.
        int i = R.id.iv_player_cover;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.view_card;
            CardView cardView = (CardView) ViewBindings.findChildViewById(view, i);
            if (cardView != null) {
                // The root is obtained by a cast; a non-ConstraintLayout root throws
                // ClassCastException instead of the missing-view exception.
                return new LayoutImmersiveFloatBinding((ConstraintLayout) view, imageView, cardView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
