package callbacks

/**
 * The wheel's selection listener: the dialog that owns the wheel and the list its rows show.
 */
class SelectionHandler(val owner: Any?, val data: Any?)
