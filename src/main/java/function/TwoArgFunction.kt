package function

/** A Kotlin function of two arguments, as its implementers name it. */
typealias TwoArgFunction<A, B, R> = (A, B) -> R
