/*
 * Final string table that hands its strings, set and list straight to StringTableBase.
 */
package jvm.metadata;

import java.util.ArrayList;
import java.util.Set;

/*
 * String Table impl
 * */
public final class JvmStringTableImpl extends StringTableBase {
    public JvmStringTableImpl(String[] strings, Set set, ArrayList arrayList) {
        super(strings, set, arrayList);
    }

}
