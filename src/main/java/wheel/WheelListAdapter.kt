package wheel

import com.ixvelia.welmevel.widget.wheelview.WheelAdapter

/** Wheel items from a list the owner fills; an index outside the list has no item. */
class WheelListAdapter : WheelAdapter {
    val items = ArrayList<Any?>()

    override fun getItemsCount(): Int = items.size

    override fun getItem(index: Int): Any? = items.getOrNull(index)
}
