package coil3.decode

// Shipped (R8) names of coil3 types, for the Kotlin files that still spell them.

typealias p_2 = ImageSource
