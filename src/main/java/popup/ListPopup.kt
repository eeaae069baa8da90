package popup

import android.content.Context
import android.view.View
import android.widget.ArrayAdapter
import androidx.appcompat.widget.ListPopupWindow
import com.ixvelia.debugplugin.R

/**
 * A drop-down list under an anchor view. Each item is a label and an optional detail shown after
 * it.
 */
class ListPopup(private val context: Context) {
    val popupWindow = ListPopupWindow(context)

    fun show(anchor: View, items: List<Pair<String, String?>>) {
        val labels = items.map { (label, detail) -> if (detail == null) label else "$label  $detail" }
        popupWindow.setAdapter(ArrayAdapter(context, R.layout.logcat_item_choose, R.id.tv_choose_content, labels))
        popupWindow.anchorView = anchor
        popupWindow.isModal = true
        popupWindow.show()
    }
}
