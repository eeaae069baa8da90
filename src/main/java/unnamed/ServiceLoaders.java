package unnamed;

import java.util.Iterator;
import java.util.ServiceLoader;

/** Looks up a bridge service that another module registers through ServiceLoader. */
public final class ServiceLoaders {
    private ServiceLoaders() {
    }

    /** The first registered implementation of {@code type}, or null when none is; {@code what} names the lookup. */
    public static <T> T load(Class<T> type, String what) {
        Iterator<T> it = ServiceLoader.load(type).iterator();
        return it.hasNext() ? it.next() : null;
    }
}
