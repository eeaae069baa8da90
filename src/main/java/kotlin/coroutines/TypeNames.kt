package kotlin.coroutines

// Shipped (R8) names of kotlin.coroutines types, for the Kotlin files that still spell them.

typealias g = CoroutineContext.Element
