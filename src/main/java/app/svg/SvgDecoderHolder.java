package app.svg;

import app.delegate.PropertyDelegate;

/**
 * Shared delegate whose initial value is null until something assigns a decoder.
 */
public abstract class SvgDecoderHolder {
    public static final PropertyDelegate DEFAULT_DECODER = new PropertyDelegate<>(null);
}
