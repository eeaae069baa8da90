package serialization

import kotlin.reflect.jvm.internal.impl.protobuf.i

abstract class ExtensionProtocol(
        val extensionRegistry: i,
)
