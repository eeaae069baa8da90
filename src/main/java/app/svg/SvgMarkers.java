package app.svg;

import okio.ByteString;

import app.io.Utf8Encoder;

/**
 * UTF-8 byte patterns for the opening of an svg element and of any tag.
 */
public abstract class SvgMarkers {
    public static final ByteString SVG_TAG_START = Utf8Encoder.encodeUtf8("<svg");
    public static final ByteString TAG_START = Utf8Encoder.encodeUtf8("<");
}
