/*
 * Builds a method signature message from two int values, name and desc, each tracked by a presence
 * bit. mergeFrom overwrites only the values the incoming message has, and buildPartial copies
 * values and bits into a new message. build rejects uninitialized results, e merges parsed stream
 * data even on failure, and clone copies state by building and merging back.
 */
package metadata;

import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf$JvmMethodSignature;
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
 * Builder for {@code JvmProtoBuf$JvmMethodSignature} messages.
 */
public final class MethodSignatureBuilder extends
        m_2
        implements A_2 {
    /**
     * Bit 0x1 records that name was set and bit 0x2 that desc was; bits are only ever added by
     * mergeFrom.
     */
    public int bits;

    public int name;

    public int desc;


    /**
     * Casts to the method signature type, so passing any other message type throws
     * ClassCastException.
     */
    @Override
    public m_2 a(GeneratedMessageLite message) {
        this.mergeFrom((JvmProtoBuf$JvmMethodSignature) message);
        return this;
    }


    public JvmProtoBuf$JvmMethodSignature buildPartial() {
        JvmProtoBuf$JvmMethodSignature result = new JvmProtoBuf$JvmMethodSignature(this, null);
        int from_bitField0_ = bits;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
        }
        result.name_ = name;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
        }
        // desc is copied unconditionally. If mergeFrom never saw a desc, the message carries the
        // builder's value, 0 on a new builder, with its has-bit 0x2 clear.
        result.desc_ = desc;
        result.bitField0_ = to_bitField0_;
        return result;
    }

    @Override
    public z_2 build() {
        JvmProtoBuf$JvmMethodSignature result = buildPartial();
        if (!result.isInitialized()) {
            throw new UninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public Object clone() {
        MethodSignatureBuilder builder = new MethodSignatureBuilder();
        builder.mergeFrom(buildPartial());
        return builder;
    }

    public void mergeFrom(JvmProtoBuf$JvmMethodSignature other) {
        // Merging the shared default instance returns at once, leaving bits and values untouched.
        if (other == JvmProtoBuf$JvmMethodSignature.getDefaultInstance()) {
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
        JvmProtoBuf$JvmMethodSignature parsedMessage = null;
        try {
            parsedMessage = (JvmProtoBuf$JvmMethodSignature) JvmProtoBuf$JvmMethodSignature.PARSER.a(_input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // The partial message from the exception is merged in finally before rethrowing, so
            // the builder keeps fields decoded before the error.
            parsedMessage = (JvmProtoBuf$JvmMethodSignature) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
