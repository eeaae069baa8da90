package util

/** A value handed to observers once: the first reader sets hasBeenHandled. */
class SingleEvent<T>(val content: T) {
    var hasBeenHandled: Boolean = false
}
