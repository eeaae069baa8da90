/*
 * Encrypts a string with AES in CBC mode with PKCS5 padding, using the UTF-8 bytes of a constant
 * key and the fixed 16-byte IV, and returns the ciphertext as Base64.
 */
package com.ixvelia.welmevel.nettrack

import android.util.Base64
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AesCrypto {
    private val KEY = "AES_KEY_16_BYTES" // 16位
    @JvmField
    val IV = byteArrayOf(0x12, 0x34, 0x56, 0x78, 0x90.toByte(), 0xAB.toByte(), 0xCD.toByte(), 0xEF.toByte(), 0x12, 0x34, 0x56, 0x78, 0x90.toByte(), 0xAB.toByte(), 0xCD.toByte(), 0xEF.toByte()) // 16 bytes IV

    fun encrypt(plainText: String): String {
        // AES accepts only 16-, 24- or 32-byte keys, so the key string's UTF-8 length sets the key
        // size.
        val secretKey = SecretKeySpec(KEY.toByteArray(charset("utf-8")), "AES")
        val ivParameterSpec = IvParameterSpec(IV)
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivParameterSpec)

        val cipherText = cipher.doFinal(plainText.toByteArray(charset("utf-8")))

        // NO_WRAP keeps the Base64 output on one line with no trailing newline.
        return Base64.encodeToString(cipherText, Base64.NO_WRAP)
    }
}
