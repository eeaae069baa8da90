package app.core

/** Receives a new value to store (the SDK's setters of its shared state). */
interface ValueSetter<T> {
    fun accept(value: T)
}
