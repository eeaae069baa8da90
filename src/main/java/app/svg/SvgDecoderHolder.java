/*
 * Defines a Coil Extras key whose default value is null.
 */
package app.svg;

import coil3.Extras;

public abstract class SvgDecoderHolder {
    public static final Extras.Key<Object> DEFAULT_DECODER = new Extras.Key<>(null);
}
