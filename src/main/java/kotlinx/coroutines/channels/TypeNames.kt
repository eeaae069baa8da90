package kotlinx.coroutines.channels

// Shipped (R8) names of kotlinx.coroutines.channels types, for the Kotlin files that still spell them.

typealias r_2<E> = SendChannel<E>
