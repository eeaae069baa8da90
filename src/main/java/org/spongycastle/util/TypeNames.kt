package org.spongycastle.util

// Shipped (R8) names of types, for the Kotlin files that still spell them.

typealias c_2 = Fingerprint
