/*
 * UTF-8 byte patterns for the text "<svg" and for a bare "<".
 */
package app.svg;

import okio.ByteString;


public abstract class SvgMarkers {
    public static final ByteString SVG_TAG_START = ByteString.encodeUtf8("<svg");
    public static final ByteString TAG_START = ByteString.encodeUtf8("<");
}
