package kotlin.text

// Shipped (R8) names of types, for the Kotlin files that still spell them.

typealias A_2 = (Any?) -> Any?

typealias l_2 = MatchResult
