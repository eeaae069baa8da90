/*
 * Encrypts and decrypts byte arrays with AES in CBC mode with PKCS5 padding. Both encrypt and
 * decrypt come in two forms: one takes the caller's key bytes, and the other uses the UTF-8 bytes
 * of SECRET_KEY. All four forms build a fresh Cipher through getCipher and then make a single
 * doFinal call, so no cipher state is shared between calls.
 */
package com.ixvelia.datareporter;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class AES {
    // 使用到的算法
    public static final String AES_NAME = "AES";

    public static final String SECRET_KEY = "YOUR_AES_KEY_16B";

    public static final String AES_ALGORITHM = "AES/CBC/PKCS5Padding";

    /**
     * This is the IV length in bytes. AES works on 16-byte blocks, so CBC needs an IV of exactly
     * this size.
     */
    public static final int OFFSET = 16;

    public static byte[] encrypt(byte[] sourceData) throws InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        // The key byte count must be a valid AES key size of 16, 24 or 32 bytes, or init throws
        // InvalidKeyException.
        byte[] secretKey = SECRET_KEY.getBytes(StandardCharsets.UTF_8);
        Cipher cipher = getCipher(secretKey, Cipher.ENCRYPT_MODE);
        // PKCS5 padding always adds 1 to 16 bytes, so a 20-byte input yields 32 bytes, and a
        // 16-byte input also yields 32.
        return cipher.doFinal(sourceData);
    }

    public static byte[] encrypt(byte[] sourceData, byte[] keyData)
            throws InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {

        Cipher cipher = getCipher(keyData, Cipher.ENCRYPT_MODE);
        return cipher.doFinal(sourceData);
    }

    // 密钥的前16字节同时用作IV
    public static Cipher getCipher(byte[] secretKey, int mode)
            throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, NoSuchPaddingException {
        SecretKeySpec secretKeySpec = new SecretKeySpec(secretKey, AES_NAME);
        // The key array must hold at least 16 bytes, or IvParameterSpec throws
        // IllegalArgumentException.
        IvParameterSpec ivParameterSpec = new IvParameterSpec(secretKey, 0, OFFSET);
        Cipher cipher = Cipher.getInstance(AES_ALGORITHM);
        cipher.init(mode, secretKeySpec, ivParameterSpec);
        return cipher;
    }

    public static byte[] decrypt(byte[] sourceData) throws InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        byte[] keyData = SECRET_KEY.getBytes(StandardCharsets.UTF_8);
        return decrypt(sourceData, keyData);
    }

    public static byte[] decrypt(byte[] sourceData, byte[] keyData)
            throws InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        Cipher cipher = getCipher(keyData, Cipher.DECRYPT_MODE);
        // A wrong key or altered ciphertext usually fails the padding check here with
        // BadPaddingException. A length that is not a multiple of 16 gives
        // IllegalBlockSizeException.
        return cipher.doFinal(sourceData);
    }

}
