/*
 * Defines a visibility for members that are both protected and package-visible. Unlike
 * PackageVisibility, it has no ordering against internal and matches itself by equality. It
 * displays as protected with a marker and normalizes to protected.
 */
package app.visibility

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility

object ProtectedAndPackageVisibility : Visibility("protected_and_package", true) {
    /**
     * compareTo returns 0 for an equal value, null for Visibilities.Internal.INSTANCE, 1 for Visibilities.Private.INSTANCE or Visibilities.PrivateToThis.INSTANCE, and -1 otherwise.
     */
    override fun compareTo(visibility: Visibility): Int? =
        when {
            this == visibility -> 0
            // A null result marks the pair as unordered, so callers get no ranking of this
            // visibility against internal.
            visibility === Visibilities.Internal.INSTANCE -> null
            visibility === Visibilities.Private.INSTANCE || visibility === Visibilities.PrivateToThis.INSTANCE -> 1
            else -> -1
        }

    override fun getInternalDisplayName(): String = "protected/*protected and package*/"

    override fun normalize(): Visibility = Visibilities.Protected.INSTANCE
}
