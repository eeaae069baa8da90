/*
 * Defines a package-level visibility, compared by identity, that ranks above private and
 * private-to-this and below every other visibility. It displays as public with a package marker
 * and normalizes to protected.
 */
package app.visibility

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility

/**
 * compareTo returns 0 for itself, 1 for Visibilities.Private.INSTANCE or Visibilities.PrivateToThis.INSTANCE, and -1 otherwise.
 */
object PackageVisibility : Visibility("package", false) {
    override fun compareTo(visibility: Visibility): Int? =
        when {
            this === visibility -> 0
            visibility === Visibilities.Private.INSTANCE || visibility === Visibilities.PrivateToThis.INSTANCE -> 1
            else -> -1
        }

    override fun getInternalDisplayName(): String = "public/*package*/"

    override fun normalize(): Visibility = Visibilities.Protected.INSTANCE
}
