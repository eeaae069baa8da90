package popup

import android.view.View
import android.widget.AdapterView

/**
 * Hands the picked position on and closes the popup.
 */
class PopupItemClickListener(
    private val popup: ListPopup,
    private val onPick: (Int) -> Unit,
) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        onPick(position)
        popup.popupWindow.dismiss()
    }
}
