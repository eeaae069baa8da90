/*
 * Base type for protocols that carry a protobuf extension registry.
 */
package serialization

import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite as i

abstract class ExtensionProtocol(
        val extensionRegistry: i,
)
