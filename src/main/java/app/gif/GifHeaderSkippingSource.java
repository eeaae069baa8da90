/*
 * Stages the delegate's bytes in its own buffer and scans them for GRAPHIC_CONTROL_HEADER before
 * copying them to the caller's sink. requireBuffered tops the buffer up, and read moves data out
 * up to each marker and may patch the bytes after it.
 */
package app.gif;

import okio.ByteString;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

public final class GifHeaderSkippingSource extends ForwardingSource {
    public final Buffer buffer = new Buffer();
    public static final ByteString GRAPHIC_CONTROL_HEADER;

    static {
        GRAPHIC_CONTROL_HEADER = ByteString.decodeHex(
                "0021F904"
        );
    }

    public GifHeaderSkippingSource(Source delegate) {
        super(delegate);
    }

    /**
     * Returns true at once if enough is buffered; otherwise it asks the delegate once for the
     * shortfall and returns false when fewer bytes, or -1 at end, come back.
     */
    public boolean requireBuffered(long byteCount) throws IOException {
        Buffer buffer = this.buffer;
        boolean result = true;
        if (buffer.size() >= byteCount) {
            return true;
        }
        long missing = byteCount - buffer.size();
        if (super.read(this.buffer, missing) != missing) {
            result = false;
        }
        return result;
    }

    // Copies data through, raising a graphic control block's frame delay to 10 when it is below 2.
    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        requireBuffered(byteCount);
        Buffer buffer = this.buffer;
        if (buffer.size() == 0) {
            return byteCount != 0 ? -1 : 0;
        }
        long written = 0L;
        while (true) {
            long index = -1;
            do {
                byte first = GRAPHIC_CONTROL_HEADER.getByte(0);
                // Finds the marker's first byte, then confirms the whole marker with rangeEquals;
                // a mismatch resumes the search one byte further on.
                index = this.buffer.indexOf(first, index + 1, Long.MAX_VALUE);
            } while (index != -1 && (!requireBuffered(GRAPHIC_CONTROL_HEADER.size()) || !buffer.rangeEquals(index, GRAPHIC_CONTROL_HEADER)));
            if (index == -1) {
                if (written < byteCount) {
                    written += Math.max(buffer.read(sink, byteCount - written), 0L);
                }
                return written == 0 ? -1 : written;
            }
            written += Math.max(buffer.read(sink, index + 4), 0L);
            if (requireBuffered(5L) && buffer.getByte(4L) == 0) {
                // Bytes 1 and 2 form a little-endian delay: 01 00 gives 1, which is below 2, so
                // byte 0, then 10 and 0 are written and three bytes skipped; 05 00 gives 5 and
                // passes through unchanged.
                if ((buffer.getByte(1L) & 0xff | (buffer.getByte(2L) & 0xff) << 8) < 2) {
                    sink.writeByte(buffer.getByte(0L));
                    sink.writeByte(10);
                    sink.writeByte(0);
                    buffer.skip(3L);
                }
            }
        }
    }
}
