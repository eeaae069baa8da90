/*
 * Static helpers for random identifiers and for turning ASM types into Class objects, with a
 * private constructor that blocks instances.
 */
package com.ixvelia.bridge;

import java.util.UUID;

import org.objectweb.asm.Type;

public final class BridgeUtil {

    public static String get20UUID() {
        String[] split = UUID.randomUUID().toString().split("-");
        if (split.length < 4) {
            return UUID.randomUUID().toString().replace("-", "");
        }
        // A UUID string is 8-4-4-4-12 hex groups, so joining the first four gives 8+4+4+4 = 20
        // characters, and the fallback would give 32.
        return split[0] + split[1] + split[2] + split[3];
    }

    /**
     * 生成的 id 末尾追加的标志
     */
    public static final String ID_END_TAG = "-LA";

    public final static String getUUID() {
        String id = UUID.randomUUID().toString();
        // Drops the last 3 of the 36 characters and appends the 3-character tag, so the result
        // stays 36 characters long.
        return id.substring(0, id.length() - 3) + ID_END_TAG;
    }

    /**
     * The class of an ASM type, as the join points read parameter and return types from a
     * method descriptor. Object types load through this class's loader.
     */
    public static Class<?> getTypeClass(Type type) {
        switch (type.getSort()) {
            case Type.VOID: return void.class;
            case Type.BOOLEAN: return boolean.class;
            case Type.CHAR: return char.class;
            case Type.BYTE: return byte.class;
            case Type.SHORT: return short.class;
            case Type.INT: return int.class;
            case Type.FLOAT: return float.class;
            case Type.LONG: return long.class;
            case Type.DOUBLE: return double.class;
            default:
                try {
                    // Arrays need descriptor form with dots, so [Ljava/lang/String; becomes
                    // [Ljava.lang.String;, and passing false skips running the class's static
                    // initializer.
                    return Class.forName(type.getSort() == Type.ARRAY ? type.getDescriptor().replace('/', '.')
                            : type.getClassName(), false, BridgeUtil.class.getClassLoader());
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
        }
    }

    private BridgeUtil() {
    }

}
