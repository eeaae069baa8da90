/*
 * Provides two static helpers whose only shared state is the constant iv array. encrypt turns a
 * string into single-line Base64 text using AES in CBC mode with PKCS5 padding. buildParams joins
 * local parts with '|' separators and URL-decodes the result.
 */
package app.callback;

import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;


public abstract class CryptoUtil {

    public static String encrypt(String sSrc) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // The key is the UTF-8 bytes of a fixed 16-character literal, which gives a 128-bit AES
        // key.
        SecretKeySpec skeySpec = new SecretKeySpec("AES_KEY_16_BYTES".getBytes("utf-8"), "AES");
        // Every call uses the shared iv below, whose 16 bytes match the AES block size that CBC
        // requires.
        IvParameterSpec parameterSpec = new IvParameterSpec(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, parameterSpec);
        byte[] encrypted = cipher.doFinal(sSrc.getBytes("utf-8"));
        // NO_WRAP keeps the Base64 output on a single line with no trailing newline.
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    /**
     * Read by every encrypt call, so all calls use the same 16 values.
     */
    public static final byte[] iv = {0x12, 0x34, 0x56, 0x78, -0x70, -0x55, -0x33, -0x11, 0x12, 0x34,
            0x56, 0x78, -0x70, -0x55, -0x33, -0x11};

    // Joins the optional parameter parts with '|' separators and URL-decodes the result.
    public static String buildParams() {
        String p1 = "";
        String p2 = "";
        String p3 = "";
        String p4 = "";
        String p5 = "";
        String p6 = "";
        String p8;
        String p9 = "";

        if (!TextUtils.isEmpty(p1) || !TextUtils.isEmpty(p2)|| !TextUtils.isEmpty(p3) || !TextUtils.isEmpty(p4)||!TextUtils.isEmpty(p5) || !TextUtils.isEmpty(p6)) {
            p8 = "";
        } else {
            p8 = null;
        }
        // At this point p8 is null or empty exactly when p1 through p6 are all empty. With p9
        // non-empty it becomes a single '|', and the block below appends a second, giving '||'.
        if (TextUtils.isEmpty(p8)) {
            p8 = !TextUtils.isEmpty(p9) ? "|" : "";

        } else {
            p8 = "|"+p8;
        }

        if (!TextUtils.isEmpty(p9)) {
            if (TextUtils.isEmpty(p8)) {
                p8 = "||";
            } else {
                p8 += "|";
            }

        } else {
            // With no p9, a non-empty p8 still gets a closing '|'.
            if (!TextUtils.isEmpty(p8)) {
                p8 += "|";
            }
        }

        // Decoding runs only on non-empty text, so an empty result is returned unchanged.
        if (!TextUtils.isEmpty(p8)) {
            p8 = URLDecoder.decode(p8);
        }

        return p8;
    }
}
