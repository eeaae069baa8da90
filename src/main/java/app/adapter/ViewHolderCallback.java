/*
 * Pair of callbacks, each given a RecyclerView.ViewHolder, for view attach and detach.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

public interface ViewHolderCallback {
    void onViewAttached(RecyclerView.ViewHolder viewHolder);

    void onViewDetached(RecyclerView.ViewHolder viewHolder);
}
