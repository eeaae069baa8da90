package kotlinx.coroutines.flow

// Shipped (R8) names of kotlinx.coroutines.flow types, for the Kotlin files that still spell them.

typealias T0<T> = StateFlow<T>
