/*
 * Builds a field signature message from two int values, name and desc, each paired with a presence
 * bit. mergeFrom copies only the values the source reports as present. buildPartial moves the
 * values and bits into a new message, and build adds the initialization check. e parses a stream
 * and merges whatever was read, and clone round-trips through buildPartial and mergeFrom.
 */
package metadata;

import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf$JvmFieldSignature;
import kotlin.reflect.jvm.internal.impl.protobuf.A_2;
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException;
import kotlin.reflect.jvm.internal.impl.protobuf.f;
import kotlin.reflect.jvm.internal.impl.protobuf.i;
import kotlin.reflect.jvm.internal.impl.protobuf.m_2;
import kotlin.reflect.jvm.internal.impl.protobuf.y_2;
import kotlin.reflect.jvm.internal.impl.protobuf.z_2;

/**
 * Builder for {@code JvmProtoBuf$JvmFieldSignature} messages.
 */
public final class FieldSignatureBuilder extends
        m_2
        implements A_2 {
    /**
     * Presence mask: 0x1 marks name as set and 0x2 marks desc. Only mergeFrom sets bits here, and
     * nothing in this class clears them.
     */
    public int bits;

    public int name;

    public int desc;


    /**
     * Accepts only field signature messages; any other GeneratedMessageLite fails the cast with
     * ClassCastException.
     */
    @Override
    public m_2 a(GeneratedMessageLite message) {
        this.mergeFrom((JvmProtoBuf$JvmFieldSignature) message);
        return this;
    }


    public JvmProtoBuf$JvmFieldSignature buildPartial() {
        JvmProtoBuf$JvmFieldSignature result = new JvmProtoBuf$JvmFieldSignature(this, null);
        int from_bitField0_ = bits;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
        }
        // The value is copied whether or not its bit is set. With bit 0x1 clear, the message gets
        // the builder's current name (0 on a fresh builder) but reports it as absent.
        result.name_ = name;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
        }
        result.desc_ = desc;
        result.bitField0_ = to_bitField0_;
        return result;
    }

    @Override
    public z_2 build() {
        JvmProtoBuf$JvmFieldSignature result = buildPartial();
        if (!result.isInitialized()) {
            throw new UninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public Object clone() {
        FieldSignatureBuilder builder = new FieldSignatureBuilder();
        builder.mergeFrom(buildPartial());
        return builder;
    }

    public void mergeFrom(JvmProtoBuf$JvmFieldSignature other) {
        // The identity check against the shared default instance makes merging it a no-op, unknown
        // fields included.
        if (other == JvmProtoBuf$JvmFieldSignature.getDefaultInstance()) {
            return;
        }
        if (other.hasName()) {
            bits |= 0x00000001;
            name = other.getName();
        }
        if (other.hasDesc()) {
            bits |= 0x00000002;
            desc = other.getDesc();
        }
        this.a = this.a.c(other.unknownFields);
    }

    @Override
    public y_2 e(f _input, i extensionRegistry)
            throws InvalidProtocolBufferException {
        JvmProtoBuf$JvmFieldSignature parsedMessage = null;
        try {
            parsedMessage = (JvmProtoBuf$JvmFieldSignature) JvmProtoBuf$JvmFieldSignature.PARSER.a(_input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // On a parse error, the partly read message is kept so the finally block merges it
            // before the exception propagates. For example, a stream that breaks after name still
            // leaves name and bit 0x1 set here.
            parsedMessage = (JvmProtoBuf$JvmFieldSignature) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
