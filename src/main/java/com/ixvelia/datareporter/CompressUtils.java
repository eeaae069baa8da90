/*
 * Compresses a string's UTF-8 bytes into a zlib deflate stream at the fastest level, and inflates
 * such a stream back into raw bytes. Both directions pump 4 KB chunks into a
 * ByteArrayOutputStream.
 */
package com.ixvelia.datareporter;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

public abstract class CompressUtils {


    public static byte[] compress(String s) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // 使用最快压缩级别创建Deflater
        Deflater def = new Deflater(Deflater.BEST_SPEED);
        def.setInput(s.getBytes(StandardCharsets.UTF_8));
        // finish() marks the input as complete, so the loop drains all output until finished()
        // turns true.
        def.finish();
        byte[] buf = new byte[1024 * 4];
        // 判断是否完成压缩
        while (!def.finished()) {
            // 返回实际压缩的字节长度
            int count = def.deflate(buf);
            out.write(buf, 0, count);
        }
        // 关闭压缩器并回收与之相关的本机资源
        def.end();
        return out.toByteArray();
    }

    public static byte[] uncompress(byte[] buf) throws DataFormatException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Inflater def = new Inflater();
        try {
            def.setInput(buf);
            byte[] b = new byte[1024 * 4];
            while (!def.finished()) {
                int count = def.inflate(b);
                // Zero output while the inflater wants input or a dictionary means the stream
                // cannot progress, for example with a truncated buffer. Without this check the
                // loop would spin forever.
                if (count == 0 && (def.needsInput() || def.needsDictionary())) {
                    throw new DataFormatException("incomplete deflate data");
                }
                out.write(b, 0, count);
            }

        } finally {
            // end() runs in finally so native memory is released even when the exception above is
            // thrown.
            def.end();
        }
        return out.toByteArray();

    }

}
