/*
 * Minimal RecyclerView holder that keeps the given item view and adds nothing else.
 */
package app.click;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class TravelViewHolder extends RecyclerView.ViewHolder {
    public TravelViewHolder(View itemView) {
        super(itemView);
    }
}
