/*
 * Two shared raw empty lists from Collections.emptyList(); adding to either throws
 * UnsupportedOperationException.
 */
package app.common;

import java.util.Collections;
import java.util.List;

public abstract class EmptyLists {
    public static final List emptyNames = Collections.emptyList();
    public static final List emptyItems = Collections.emptyList();
}
