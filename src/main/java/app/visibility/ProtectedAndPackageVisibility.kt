package app.visibility

import kotlin.reflect.jvm.internal.impl.descriptors.d0_2
import kotlin.reflect.jvm.internal.impl.descriptors.g0_2
import kotlin.reflect.jvm.internal.impl.descriptors.h0_2
import kotlin.reflect.jvm.internal.impl.descriptors.i0_2
import kotlin.reflect.jvm.internal.impl.descriptors.m0_2

object ProtectedAndPackageVisibility : m0_2("protected_and_package", true) {
    /**
     * a returns 0 for an equal value, null for d0_2.c, 1 for g0_2.c or h0_2.c, and -1 otherwise.
     */
    override fun a(visibility: m0_2): Int? =
        when {
            this == visibility -> 0
            visibility === d0_2.c -> null
            visibility === g0_2.c || visibility === h0_2.c -> 1
            else -> -1
        }

    override fun b(): String = "protected/*protected and package*/"

    override fun c(): m0_2 = i0_2.c
}
