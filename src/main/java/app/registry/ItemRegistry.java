/*
 * Exposes one static, untyped ArrayList that all callers share.
 */
package app.registry;

import java.util.ArrayList;

public abstract class ItemRegistry {
    public static final ArrayList items = new ArrayList();
}
