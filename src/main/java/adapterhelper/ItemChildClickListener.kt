package adapterhelper

import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter

/**
 * Click on the row at position of a list adapter.
 */
interface ItemChildClickListener {
    fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int)
}
