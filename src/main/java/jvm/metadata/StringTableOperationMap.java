/*
 * Builds a table once, when the class loads, that maps each string-table record Operation ordinal
 * to a small case number for use by switch statements.
 */
package jvm.metadata;

import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf;

/*
 * String Table Operation Map
 *
 * */
public abstract class StringTableOperationMap {

    public static final int[] $SwitchMap$kotlin$reflect$jvm$internal$impl$metadata$jvm$JvmProtoBuf$StringTableTypes$Record$Operation;

    static {
        int[] map = new int[JvmProtoBuf.StringTableTypes.Record.Operation.values().length];
        // Each entry is guarded because a constant missing from the runtime enum throws
        // NoSuchFieldError. That entry is then skipped, and its slot, like any ordinal not listed,
        // stays 0.
        try {
            map[JvmProtoBuf.StringTableTypes.Record.Operation.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[JvmProtoBuf.StringTableTypes.Record.Operation.INTERNAL_TO_CLASS_ID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[JvmProtoBuf.StringTableTypes.Record.Operation.DESC_TO_CLASS_ID.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$kotlin$reflect$jvm$internal$impl$metadata$jvm$JvmProtoBuf$StringTableTypes$Record$Operation = map;
    }

}
