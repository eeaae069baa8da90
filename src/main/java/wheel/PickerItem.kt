package wheel

/** An entry a wheel shows: the text of its row. */
interface PickerItem {
    val pickerViewText: String
}
