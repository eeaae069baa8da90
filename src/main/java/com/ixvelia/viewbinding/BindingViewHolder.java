/*
 * RecyclerView holder typed by a ViewBinding; its protected constructor passes a null item view to
 * the superclass.
 */
package com.ixvelia.viewbinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class BindingViewHolder<VB extends ViewBinding> extends RecyclerView.ViewHolder {
    protected BindingViewHolder() {
        super((View) null);
    }
}
