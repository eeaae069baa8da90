package app.svgloader;

import coil3.decode.i;
import coil3.util.b_2;

/**
 * Returns a new decoder factory from app.svg on every call.
 */
public final class SvgDecoderFactory implements b_2 {
    @Override
    public i factory() {
        return new app.svg.SvgDecoderFactory();
    }
}
