/*
 * A member filter whose constructor argument picks its rule. Kind 1 accepts every descriptor in
 * isIncluded. Any other kind rejects a descriptor when annotations.p returns true for
 * AnnotationNames.excludedAnnotation. The supertype, constructor, nested class and contributed
 * function lookups return empty lists whatever the input. Three shared instances cover kinds 0, 1
 * and 2.
 */
package kotlin.reflect.filter

import kotlin.reflect.jvm.internal.impl.descriptors.f
import kotlin.reflect.jvm.internal.impl.name.h
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.o_2

class ContributedMembersFilter(private val kind: Int) : ContributorSource, ClassMembersProvider {

    override fun getSupertypes(classDescriptor: f): Collection<*> {
        return emptyList<Any>()
    }

    override fun isIncluded(classDescriptor: f, descriptor: o_2): Boolean {
        when (kind) {
            1 -> return true
            else -> {
                val annotations = descriptor.annotations
                return !annotations.p(AnnotationNames.excludedAnnotation)
            }
        }
    }

    override fun getConstructors(classDescriptor: f): Collection<*> {
        return emptyList<Any>()
    }

    override fun getNestedClasses(classDescriptor: f): Collection<*> {
        return emptyList<Any>()
    }

    override fun getContributedFunctions(name: h, classDescriptor: f): Collection<*> {
        return emptyList<Any>()
    }

    companion object {
        @JvmField
        val EXCLUDE_ANNOTATED = ContributedMembersFilter(0)

        @JvmField
        val INCLUDE_ALL = ContributedMembersFilter(1)

        // Filters like EXCLUDE_ANNOTATED; kept as a separate instance.
        @JvmField
        val EMPTY = ContributedMembersFilter(2)
    }
}
