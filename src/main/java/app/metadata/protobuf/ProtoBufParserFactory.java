/*
 * Parses Kotlin metadata protobuf messages with one AbstractParser subclass that serves many
 * message kinds. The messageType code is fixed at construction and selects which message's stream
 * constructor parsePartialFrom calls, so each parser instance yields a single message kind. Codes
 * 0 to 19 pick the core metadata messages, 20 to 22 the JVM signature messages, and any other code
 * the JVM string table types.
 */
package app.metadata.protobuf;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Annotation;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Class;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Constructor;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Contract;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Effect;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$EnumEntry;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Expression;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Function;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Package;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$PackageFragment;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Property;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$QualifiedNameTable;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$StringTable;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Type;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$TypeAlias;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$TypeParameter;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$TypeTable;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$ValueParameter;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$VersionRequirement;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$VersionRequirementTable;
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf$JvmFieldSignature;
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf$JvmMethodSignature;
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf$JvmPropertySignature;
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf$StringTableTypes;
import kotlin.reflect.jvm.internal.impl.protobuf.AbstractParser;
import kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;

/**
 * Shared parser that builds the metadata message kind selected by {@code messageType}.
 */
public final class ProtoBufParserFactory extends AbstractParser {

    /**
     * Selects the message kind for every parse by this instance and cannot change after
     * construction.
     */
    public final int messageType;

    public ProtoBufParserFactory(int i) {
        this.messageType = i;
    }

    @Override // kotlin.reflect.jvm.internal.impl.protobuf.AbstractParser
    public final Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // For example, a parser built with 7 reads a Function message, and one built with 13 reads
        // a Type message.
        switch (this.messageType) {
            // Codes 0 to 19 follow the order of the core metadata messages, from Annotation
            // through VersionRequirementTable.
            case 0:
                return new ProtoBuf$Annotation(input, extensionRegistry, null);
            case 1:
                return new ProtoBuf$Class(input, extensionRegistry, null);
            case 2:
                return new ProtoBuf$Constructor(input, extensionRegistry, null);
            case 3:
                return new ProtoBuf$Contract(input, extensionRegistry, null);
            case 4:
                return new ProtoBuf$Effect(input, extensionRegistry, null);
            case 5:
                return new ProtoBuf$EnumEntry(input, extensionRegistry, null);
            case 6:
                return new ProtoBuf$Expression(input, extensionRegistry, null);
            case 7:
                return new ProtoBuf$Function(input, extensionRegistry, null);
            case 8:
                return new ProtoBuf$Package(input, extensionRegistry, null);
            case 9:
                return new ProtoBuf$PackageFragment(input, extensionRegistry, null);
            case 10:
                return new ProtoBuf$Property(input, extensionRegistry, null);
            case 11:
                return new ProtoBuf$QualifiedNameTable(input, extensionRegistry, null);
            case 12:
                return new ProtoBuf$StringTable(input, extensionRegistry, null);
            case 13:
                return new ProtoBuf$Type(input, extensionRegistry, null);
            case 14:
                return new ProtoBuf$TypeAlias(input, extensionRegistry, null);
            case 15:
                return new ProtoBuf$TypeParameter(input, extensionRegistry, null);
            case 16:
                return new ProtoBuf$TypeTable(input, extensionRegistry, null);
            case 17:
                return new ProtoBuf$ValueParameter(input, extensionRegistry, null);
            case 18:
                return new ProtoBuf$VersionRequirement(input, extensionRegistry, null);
            case 19:
                return new ProtoBuf$VersionRequirementTable(input, extensionRegistry, null);
            // Codes 20 to 22 read the JVM signature messages for fields, methods and properties.
            case 20:
                return new JvmProtoBuf$JvmFieldSignature(input, extensionRegistry, null);
            case 21:
                return new JvmProtoBuf$JvmMethodSignature(input, extensionRegistry, null);
            case 22:
                return new JvmProtoBuf$JvmPropertySignature(input, extensionRegistry, null);
            // Code 23 and any other value, negatives included, read StringTableTypes, so an
            // out-of-range code parses as that message instead of failing.
            default:
                return new JvmProtoBuf$StringTableTypes(input, extensionRegistry, null);
        }
    }
}
