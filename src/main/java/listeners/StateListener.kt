package listeners

/** Told each new value of a state holder. */
fun interface StateListener {
    fun onValueChanged(value: Any?)
}
