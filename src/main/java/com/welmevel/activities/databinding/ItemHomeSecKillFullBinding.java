/*
 * View binding for item_home_sec_kill_full, a LinearLayout with two child containers. Each
 * container is bound with ItemHomeSecKillBinding, so both halves expose the same set of views.
 * Creation follows the same path as the other bindings: inflate, optionally attach, then bind.
 */
package com.welmevel.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmevel.activities.R;

public final class ItemHomeSecKillFullBinding implements ViewBinding {
    public final LinearLayout rootLayout;

    public final ItemHomeSecKillBinding oneItem;
    public final ItemHomeSecKillBinding twoItem;

    @NonNull
    public static ItemHomeSecKillFullBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeSecKillFullBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching and added by hand afterwards, so parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_home_sec_kill_full, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ItemHomeSecKillFullBinding(
            LinearLayout rootLayout,
            ItemHomeSecKillBinding oneItem,
            ItemHomeSecKillBinding twoItem) {
        this.rootLayout = rootLayout;
        this.oneItem = oneItem;
        this.twoItem = twoItem;
    }

    @NonNull
    public static ItemHomeSecKillFullBinding bind(@NonNull View root) {
        int id = R.id.ll_one;
        View lLOne = ViewBindings.findChildViewById(root, id);
        if (lLOne != null) {
            // The first child is fully bound before ll_two is looked up. A view missing inside
            // ll_one therefore throws from ItemHomeSecKillBinding.bind, naming that inner id,
            // before ll_two is ever checked.
            ItemHomeSecKillBinding oneItem = ItemHomeSecKillBinding.bind(lLOne);
            id = R.id.ll_two;
            View lLTwo = ViewBindings.findChildViewById(root, id);
            if (lLTwo != null) {
                ItemHomeSecKillBinding twoItem = ItemHomeSecKillBinding.bind(lLTwo);
                return new ItemHomeSecKillFullBinding((LinearLayout) root, oneItem, twoItem);
            }
        }
        // This is reached only when ll_one or ll_two itself is absent, and id holds whichever of
        // the two failed.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
