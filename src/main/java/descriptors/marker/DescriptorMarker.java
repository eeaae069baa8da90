/*
 * Empty final class that only implements the interface it declares.
 */
package descriptors.marker;

public final class DescriptorMarker implements kotlin.reflect.jvm.internal.impl.descriptors.a_2 {
}
