package app.core.iter;

import java.util.Iterator;

/**
 * Marker interface for an object that is both an {@link Iterable} and an {@link Iterator}.
 */
public interface IterableIterator extends Iterable, Iterator { }
