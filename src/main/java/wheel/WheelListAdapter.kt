package wheel

/** The entries of a wheel, in order; a row shows its entry's picker text. */
class WheelListAdapter {
    val items: MutableList<Any> = ArrayList()

    val itemsCount: Int get() = items.size

    fun getItemText(index: Int): String {
        val item = items.getOrNull(index) ?: return ""
        return (item as? PickerItem)?.pickerViewText ?: item.toString()
    }
}
