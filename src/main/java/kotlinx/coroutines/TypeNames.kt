package kotlinx.coroutines

// Shipped (R8) names of kotlinx.coroutines types, for the Kotlin files that still spell them.

typealias B_2 = CoroutineScope

typealias f0_2 = Job

typealias l_2<T> = CancellableContinuation<T>
