/*
 * Coil's service-loader hook; each factory() call returns a new SVG decoder factory from app.svg.
 */
package app.svgloader;

import coil3.decode.Decoder;
import coil3.util.DecoderServiceLoaderTarget;

public final class SvgDecoderFactory implements DecoderServiceLoaderTarget {
    @Override
    public Decoder.Factory factory() {
        return new app.svg.SvgDecoderFactory();
    }
}
