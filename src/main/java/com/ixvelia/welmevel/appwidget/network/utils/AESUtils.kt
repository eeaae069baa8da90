package com.ixvelia.welmevel.appwidget.network.utils

import java.nio.charset.StandardCharsets
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AESUtils {
    // 密钥
    const val SECRET_KEY = "REPLACE_ME_KEY16"

    // 算法/模式/填充
    const val AES_ALGORITHM = "AES/CBC/PKCS5Padding"
    const val AES_NAME = "AES"
    const val OFFSET = 16

    /**
     * 加密
     *
     * @param data 加密数据
     * @return byte[] 密文
     */
    fun encrypt(data: ByteArray?): ByteArray {
        val key = SECRET_KEY.toByteArray(StandardCharsets.UTF_8)
        return getCipher(key, Cipher.ENCRYPT_MODE).doFinal(data)
    }

    /**
     * 加密
     *
     * @param data 加密数据
     * @param key 密钥key
     * @return byte[] 密文
     */
    fun encrypt(data: ByteArray?, key: ByteArray?): ByteArray {
        return getCipher(key, Cipher.ENCRYPT_MODE).doFinal(data)
    }

    /**
     * 解密
     *
     * @param ciphertext 待解密密文
     * @param key 密钥key
     * @return byte[] 明文
     */
    @JvmOverloads
    fun decrypt(
        ciphertext: ByteArray?,
        key: ByteArray? = SECRET_KEY.toByteArray(StandardCharsets.UTF_8),
    ): ByteArray {
        return getCipher(key, Cipher.DECRYPT_MODE).doFinal(ciphertext)
    }

    /**
     * 获取加/解密对象
     *
     * @param key  密钥key，同时作为向量
     * @param mode 模式（加密或解密）
     * @return 解/加密对象
     */
    fun getCipher(key: ByteArray?, mode: Int): Cipher {
        val secretKeySpec = SecretKeySpec(key, AES_NAME)
        val ivParameterSpec = IvParameterSpec(key, 0, OFFSET)
        val cipher = Cipher.getInstance(AES_ALGORITHM)
        cipher.init(mode, secretKeySpec, ivParameterSpec)
        return cipher
    }
}
