/*
 * Assembles a property signature from five optional sub-messages: a field signature and four
 * method signatures (synthetic method, getter, setter, delegate method). Presence bits track which
 * were set. mergeFrom either adopts an incoming sub-message or, when one is already held, merges
 * into it through the matching sub-builder (FieldSignatureBuilder or MethodSignatureBuilder).
 * buildPartial copies all five references and the bits into a new message, and build adds the
 * initialization check. e parses a stream and merges any result, and clone relies on create so its
 * sub-messages are never null.
 */
package metadata;

import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf$JvmFieldSignature;
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf$JvmMethodSignature;
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf$JvmPropertySignature;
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
 * Builder for {@code JvmProtoBuf$JvmPropertySignature} messages.
 */
public final class PropertySignatureBuilder extends
        m_2
        implements A_2 {
    /**
     * Presence mask: 0x1 field, 0x2 syntheticMethod, 0x4 getter, 0x8 setter, 0x10 delegateMethod.
     */
    public int bits;

    public JvmProtoBuf$JvmFieldSignature field;

    public JvmProtoBuf$JvmMethodSignature syntheticMethod;

    public JvmProtoBuf$JvmMethodSignature getter;

    public JvmProtoBuf$JvmMethodSignature setter;

    public JvmProtoBuf$JvmMethodSignature delegateMethod;


    // Creates a builder whose sub-messages start as the default instances.
    public static PropertySignatureBuilder create() {
        // A builder made with plain new holds null sub-messages, which buildPartial would copy
        // into the message as is. Starting from the default instances avoids that and also matches
        // the default-instance checks in mergeFrom.
        PropertySignatureBuilder builder = new PropertySignatureBuilder();
        builder.field = JvmProtoBuf$JvmFieldSignature.getDefaultInstance();
        builder.syntheticMethod = JvmProtoBuf$JvmMethodSignature.getDefaultInstance();
        builder.getter = JvmProtoBuf$JvmMethodSignature.getDefaultInstance();
        builder.setter = JvmProtoBuf$JvmMethodSignature.getDefaultInstance();
        builder.delegateMethod = JvmProtoBuf$JvmMethodSignature.getDefaultInstance();
        return builder;
    }

    /**
     * Casts to the property signature type; other message types throw ClassCastException.
     */
    @Override
    public m_2 a(GeneratedMessageLite message) {
        this.mergeFrom((JvmProtoBuf$JvmPropertySignature) message);
        return this;
    }

    public JvmProtoBuf$JvmPropertySignature buildPartial() {
        JvmProtoBuf$JvmPropertySignature result = new JvmProtoBuf$JvmPropertySignature(this, null);
        int from_bitField0_ = bits;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
        }
        // Every sub-message reference is copied regardless of its bit. An unset slot therefore
        // carries whatever the builder holds, the default instance after create, while its has-bit
        // stays clear.
        result.field_ = field;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
        }
        result.syntheticMethod_ = syntheticMethod;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
            to_bitField0_ |= 0x00000004;
        }
        result.getter_ = getter;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
            to_bitField0_ |= 0x00000008;
        }
        result.setter_ = setter;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
            to_bitField0_ |= 0x00000010;
        }
        result.delegateMethod_ = delegateMethod;
        result.bitField0_ = to_bitField0_;
        return result;
    }

    @Override
    public z_2 build() {
        JvmProtoBuf$JvmPropertySignature result = buildPartial();
        // The result is checked with isInitialized only after it is fully built, so build throws
        // UninitializedMessageException rather than returning an incomplete message.
        if (!result.isInitialized()) {
            throw new UninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public Object clone() {
        // create is needed here rather than new, so slots the source lacks stay default instances
        // instead of null.
        PropertySignatureBuilder builder = create();
        builder.mergeFrom(buildPartial());
        return builder;
    }

    public void mergeFrom(JvmProtoBuf$JvmPropertySignature other) {
        // Merging the shared default instance is skipped by identity, so its unknown fields are
        // not appended either.
        if (other == JvmProtoBuf$JvmPropertySignature.getDefaultInstance()) {
            return;
        }
        if (other.hasField()) {
            JvmProtoBuf$JvmFieldSignature value = other.getField();
            // The incoming sub-message is merged into the held one only when one was set earlier
            // and is not the default instance. The held value goes to newBuilder, the incoming
            // value is merged with its mergeFrom, and buildPartial replaces the field. Only
            // subfields the incoming value has overwrite.
            if (((bits & 0x00000001) == 0x00000001) &&
                    field != JvmProtoBuf$JvmFieldSignature.getDefaultInstance()) {
                FieldSignatureBuilder subBuilder =
                        JvmProtoBuf$JvmFieldSignature.newBuilder(field);
                subBuilder.mergeFrom(value);
                field = subBuilder.buildPartial();
            } else {
                // With nothing held yet, the incoming sub-message is stored by reference rather
                // than merged.
                field = value;
            }
            // The bit is set after either branch, so a second merge of field takes the sub-builder
            // path.
            bits |= 0x00000001;
        }
        if (other.hasSyntheticMethod()) {
            JvmProtoBuf$JvmMethodSignature value = other.getSyntheticMethod();
            if (((bits & 0x00000002) == 0x00000002) &&
                    syntheticMethod != JvmProtoBuf$JvmMethodSignature.getDefaultInstance()) {
                MethodSignatureBuilder subBuilder =
                        JvmProtoBuf$JvmMethodSignature.newBuilder(syntheticMethod);
                subBuilder.mergeFrom(value);
                syntheticMethod = subBuilder.buildPartial();
            } else {
                syntheticMethod = value;
            }
            bits |= 0x00000002;
        }
        if (other.hasGetter()) {
            JvmProtoBuf$JvmMethodSignature value = other.getGetter();
            // Same rule as for field: merge into an existing non-default getter, otherwise adopt
            // the incoming one. Because the merge goes through MethodSignatureBuilder, a held
            // getter with only name set and an incoming getter with only desc set end up carrying
            // both values.
            if (((bits & 0x00000004) == 0x00000004) &&
                    getter != JvmProtoBuf$JvmMethodSignature.getDefaultInstance()) {
                MethodSignatureBuilder subBuilder =
                        JvmProtoBuf$JvmMethodSignature.newBuilder(getter);
                subBuilder.mergeFrom(value);
                getter = subBuilder.buildPartial();
            } else {
                getter = value;
            }
            bits |= 0x00000004;
        }
        if (other.hasSetter()) {
            JvmProtoBuf$JvmMethodSignature value = other.getSetter();
            if (((bits & 0x00000008) == 0x00000008) &&
                    setter != JvmProtoBuf$JvmMethodSignature.getDefaultInstance()) {
                MethodSignatureBuilder subBuilder =
                        JvmProtoBuf$JvmMethodSignature.newBuilder(setter);
                subBuilder.mergeFrom(value);
                setter = subBuilder.buildPartial();
            } else {
                setter = value;
            }
            bits |= 0x00000008;
        }
        if (other.hasDelegateMethod()) {
            JvmProtoBuf$JvmMethodSignature value = other.getDelegateMethod();
            // The delegate method follows the same adopt-or-merge rule under bit 0x10.
            if (((bits & 0x00000010) == 0x00000010) &&
                    delegateMethod != JvmProtoBuf$JvmMethodSignature.getDefaultInstance()) {
                MethodSignatureBuilder subBuilder =
                        JvmProtoBuf$JvmMethodSignature.newBuilder(delegateMethod);
                subBuilder.mergeFrom(value);
                delegateMethod = subBuilder.buildPartial();
            } else {
                delegateMethod = value;
            }
            bits |= 0x00000010;
        }
        this.a = this.a.c(other.unknownFields);
    }

    @Override
    public y_2 e(f _input, i extensionRegistry)
            throws InvalidProtocolBufferException {
        JvmProtoBuf$JvmPropertySignature parsedMessage = null;
        try {
            parsedMessage = (JvmProtoBuf$JvmPropertySignature) JvmProtoBuf$JvmPropertySignature.PARSER.a(_input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // Data decoded before a parse failure is merged in finally before the exception
            // leaves, so the builder can hold a partial property signature.
            parsedMessage = (JvmProtoBuf$JvmPropertySignature) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

}
