package vector

/** A vector of ints, as read from a stream. */
class IntVector(vararg val elements: Int)
