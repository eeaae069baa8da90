/*
 * Identifies an image's format from its leading bytes and returns one of the FORMAT values, or
 * null when nothing matches or reading fails. The File overload opens the file and delegates to
 * the stream overload. The stream overload checks the JPG, PNG, WEBP and GIF signatures in that
 * order.
 */
package com.ixvelia.welmevel.web.image;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FormatHelper {
    public enum FORMAT {
        JPG("jpg"),
        PNG("png"),
        WEBP("webp"),
        GIF("gif");

        /**
         * File extension for the format, without a leading dot.
         */
        public final String extension;

        FORMAT(String extension) {
            this.extension = extension;
        }
    }

    private FormatHelper() {

    }

    public static FormatHelper.FORMAT getFormat(File file) {
        FormatHelper.FORMAT result = null;
        // try-with-resources closes the file whether or not a format matched.
        try (FileInputStream fis = new FileInputStream(file)) {
            result = getFormat(fis);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static FormatHelper.FORMAT getFormat(InputStream stream) {
        try {
            BufferedInputStream bis = new BufferedInputStream(stream);
            // Marking with the largest limit lets each reset rewind to the first byte, so every
            // signature check reads from the start of the stream.
            bis.mark(Integer.MAX_VALUE);
            byte[] b = new byte[2];
            // A stream shorter than the array leaves zeros in the unread slots, so that check
            // fails instead of throwing.
            bis.read(b);
            if((b[0] == (byte)0xFF) && (b[1] == (byte)0xD8))
                return FormatHelper.FORMAT.JPG;
            bis.reset();
            byte[] b2 = new byte[8];
            bis.read(b2);
            if((b2[0] == (byte)0x89) && (b2[1] == (byte)0x50) && (b2[2] == (byte)0x4E) && (b2[3] == (byte)0x47) && (b2[4] == (byte)0x0D) && (b2[5] == (byte)0x0A) && (b2[6] == (byte)0x1A) && (b2[7] == (byte)0x0A))
                return FormatHelper.FORMAT.PNG;
            bis.reset();
            byte[] b3 = new byte[4];
            byte[] b4 = new byte[4];
            bis.read(b3);
            // WEBP compares bytes 0 to 3 and 8 to 11, and the four bytes between them are skipped.
            bis.skip(4);
            bis.read(b4);
            if((b3[0] == (byte)0x52) && (b3[1] == (byte)0x49) && (b3[2] == (byte)0x46) && (b3[3] == (byte)0x46) && (b4[0] == (byte)0x57) && (b4[1] == (byte)0x45) && (b4[2] == (byte)0x42) && (b4[3] == (byte)0x50))
                return FormatHelper.FORMAT.WEBP;
            bis.reset();
            byte[] b5 = new byte[6];
            bis.read(b5);
            if((b5[0] == (byte)0x47) && (b5[1] == (byte)0x49) && (b5[2] == (byte)0x46) && (b5[3] == (byte)0x38) && (b5[4] == (byte)0x39) && (b5[5] == (byte)0x61))
                return FormatHelper.FORMAT.GIF;
            bis.close();
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
