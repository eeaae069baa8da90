package app.visibility

import kotlin.reflect.jvm.internal.impl.descriptors.g0_2
import kotlin.reflect.jvm.internal.impl.descriptors.h0_2
import kotlin.reflect.jvm.internal.impl.descriptors.i0_2
import kotlin.reflect.jvm.internal.impl.descriptors.m0_2

/**
 * a returns 0 for itself, 1 for g0_2.c or h0_2.c, and -1 otherwise.
 */
object PackageVisibility : m0_2("package", false) {
    override fun a(visibility: m0_2): Int? =
        when {
            this === visibility -> 0
            visibility === g0_2.c || visibility === h0_2.c -> 1
            else -> -1
        }

    override fun b(): String = "public/*package*/"

    override fun c(): m0_2 = i0_2.c
}
