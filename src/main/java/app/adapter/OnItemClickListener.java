/*
 * Item-click callback that receives the BaseQuickAdapter, the clicked View and an int position.
 */
package app.adapter;

import android.view.View;

import com.chad.library.adapter4.BaseQuickAdapter;

public interface OnItemClickListener {
    void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i);
}
