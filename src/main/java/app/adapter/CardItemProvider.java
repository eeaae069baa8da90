package app.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseMultiItemAdapter;

/**
 * One row type of a multi-type list (BaseMultiItemAdapter): it creates the row's view holder and
 * binds an item to it. Implementations name their methods either createViewHolder/bindViewHolder
 * or onCreateViewHolder/onBindViewHolder; each default forwards to the other name, so an
 * implementation overrides one of each pair. Register with addItemType(type, provider) from CardItemProviders.kt.
 */
public interface CardItemProvider extends BaseMultiItemAdapter.OnMultiItemAdapterListener<Object, RecyclerView.ViewHolder> {

    default RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent) {
        return onCreateViewHolder(context, parent);
    }

    default RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent) {
        return createViewHolder(context, parent);
    }

    default void bindViewHolder(RecyclerView.ViewHolder holder, int position, Object item) {
        onBindViewHolder(holder, position, item);
    }

    default void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object item) {
        bindViewHolder(holder, position, item);
    }

    /**
     * Whether the row spans every column of a grid or staggered layout.
     */
    default boolean isFullSpan() {
        return isFullWidth();
    }

    default boolean isFullWidth() {
        return false;
    }

    /**
     * Whether this provider handles the items of its type; every provider registered under a
     * type handles them.
     */
    default boolean isForViewType() {
        return true;
    }

    default boolean supportsItem() {
        return isForViewType();
    }

    /**
     * Called when the row comes on screen (the providers report the item shown there).
     */
    default void onItemClick(RecyclerView.ViewHolder holder) {
    }

    default void onViewAttached(RecyclerView.ViewHolder holder) {
    }

    default void onViewDetached(RecyclerView.ViewHolder holder) {
    }

    @Override
    default RecyclerView.ViewHolder onCreate(Context context, ViewGroup parent, int viewType) {
        return createViewHolder(context, parent);
    }

    @Override
    default void onBind(RecyclerView.ViewHolder holder, int position, Object item) {
        bindViewHolder(holder, position, item);
    }

    @Override
    default boolean isFullSpanItem(int itemType) {
        return isFullSpan();
    }

    @Override
    default void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        onViewAttached(holder);
        onItemClick(holder);
    }

    @Override
    default void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        onViewDetached(holder);
    }
}
