/*
 * Gathers device, display, clipboard, image, hashing and DES string helpers in one singleton
 * object. The only mutable state is the click timestamp shared by isFastDoubleClick and
 * isFastClick, so an accepted click in either starts the window for both. Ids flow from
 * getUniqueId to getAndroidId or, for one fixed ANDROID_ID, to getSerialNumber, which hashes
 * getDeviceInfo with SHA-256, packs it through bytesToUuid and MD5-hashes that text; the result is
 * cached in shared preferences. encryptDes and decryptDes pair through Base64 text with the same
 * key and IV, and several helpers catch exceptions and return an empty string, null, false or
 * zero.
 */
package com.ixvelia.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Base64
import android.util.DisplayMetrics
import android.util.Log
import android.view.WindowManager
import app.context.ApplicationHolder
import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AndroidUtils {
    
    /**
     * Epoch milliseconds of the last accepted click; it starts at 0, so the first call to either
     * click check is accepted.
     */
    private var lastClickTime: Long = 0
    /**
     * Eight-byte IV used by both encryptDes and decryptDes; DES/CBC needs exactly its 8-byte block
     * size here, and both directions must use the same bytes to round-trip.
     */
    private val iv = byteArrayOf(0x12, 0x34, 0x56, 0x78, 0x90.toByte(), 0xAB.toByte(), 0xCD.toByte(), 0xEF.toByte())

    /**
     * Reads the first 16 bytes big-endian, bytes 0 to 7 forming the most significant long and 8 to
     * 15 the least; extra bytes are ignored and fewer than 16 throw an index error.
     */
    private fun bytesToUuid(bytes: ByteArray): UUID {
        var msb = 0L
        var lsb = 0L
        for (i in 0..7) {
            // Masking with 0xFF stops negative bytes from sign-extending, so byte -1 contributes
            // 0xFF rather than setting every high bit.
            msb = msb shl 8 or (bytes[i].toLong() and 0xFF)
        }
        for (i in 8..15) {
            lsb = lsb shl 8 or (bytes[i].toLong() and 0xFF)
        }
        return UUID(msb, lsb)
    }

    /**
     * Places the text as an unlabeled plain-text clip on the primary clipboard; any failure is
     * logged and not rethrown.
     */
    fun copyTextToClipboard(context: Context, text: String) {
        try {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText(null, text)
            clipboard.setPrimaryClip(clip)
        } catch (e: Exception) {
            Log.e("ClipboardUtils", "copyTextToClipboard: ", e)
        }
    }
    /**
     * DES解密
     * @param decryptString 要解密的字符串
     * @param decryptKey 解密用的密钥，必须和加密的密钥保持一致
     */
    fun decryptDes(decryptString: String, decryptKey: String?) : String {
        return try {
            val zeroIv = IvParameterSpec(iv)
            // DESKeySpec uses the first 8 bytes of the key text and throws if there are fewer; a
            // null key throws at !!, and that, like a wrong key or bad padding, ends in the catch
            // returning an empty string.
            val key: SecretKey = SecretKeyFactory.getInstance("DES").generateSecret(DESKeySpec(decryptKey!!.toByteArray()))
            val cipher = Cipher.getInstance("DES/CBC/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, key, zeroIv)
            // Empty input is passed as zero bytes instead of going to Base64.decode; any other
            // input is expected to be NO_WRAP Base64 as produced by encryptDes.
            val decryptedData: ByteArray = cipher.doFinal(if (decryptString.isEmpty()) byteArrayOf() else Base64.decode(decryptString, Base64.NO_WRAP))
            // Decodes as UTF-8, the same charset encryptDes uses to turn its input into bytes.
            String(decryptedData)
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * DES加密
     * @param encryptString 要加密的字符串
     * @param encryptKey 加密用的密钥
     */
    fun encryptDes(encryptString: String, encryptKey: String?) : String {
        return try {
            val zeroIv = IvParameterSpec(iv)
            val key: SecretKey = SecretKeyFactory.getInstance("DES").generateSecret(DESKeySpec(encryptKey!!.toByteArray()))
            val cipher: Cipher = Cipher.getInstance("DES/CBC/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, key, zeroIv)
            // PKCS5 padding always adds 1 to 8 bytes, so a 5-byte input gives 8 cipher bytes and a
            // 16-byte input gives 24; 8 bytes then become 12 Base64 characters.
            val encryptedData: ByteArray = cipher.doFinal(encryptString.toByteArray())
            String(if (encryptedData == null || encryptedData.isEmpty()) byteArrayOf() else Base64.encode(encryptedData, Base64.NO_WRAP))
        } catch (e: Exception) {
            ""
        }
    }

    fun dpToPx(dp: Int, context: Context): Int {
        val density = context.getResources().getDisplayMetrics().density
        // Adding 0.5 before truncating rounds positive results to the nearest pixel: 10 dp at
        // density 2.625 gives 26.25 + 0.5 = 26.75, so 26.
        return (dp * density + 0.5f).toInt()
    }

    fun getAndroidId(context: Context): String {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)
    }

    /**
     * Decodes the Uri downsampled by inSampleSize (4 yields about a quarter of the width and
     * height), then rotates it to match the EXIF orientation; returns null when decoding yields no
     * bitmap or any step throws.
     */
    fun decodeBitmapFromUri(context: Context, uri: Uri?, inSampleSize: Int) = try {
        // Below API 29 this opens the file path behind the Uri, while the EXIF read always goes
        // through contentResolver.openInputStream.
        val stream1 = context.openUriStream(uri)
        val options = BitmapFactory.Options()
        options.inSampleSize = inSampleSize
        val bm = BitmapFactory.decodeStream(stream1, null, options)
        stream1?.close()
        bm?.let {
            // Re-open the source to read the EXIF orientation and rotate accordingly
            val stream2 = context.contentResolver.openInputStream(uri)
            val orientation = stream2?.use {
                ExifInterface(it).run {
                    getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
                }
            }
            // Orientations other than the three pure rotations, including flips and UNDEFINED when
            // there is no tag or no stream, return the decoded bitmap unchanged.
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> rotateBitmap(bm, 90f)
                ExifInterface.ORIENTATION_ROTATE_180 -> rotateBitmap(bm, 180f)
                ExifInterface.ORIENTATION_ROTATE_270 -> rotateBitmap(bm, 270f)
                else -> bm
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    /**
     * Scales the 0 to 255 brightness setting to 0.0 to 1.0, so 128 gives about 0.502; with no
     * application held or the setting missing it returns 0.0.
     */
    fun getScreenBrightness(): Double {
        try {
            return ApplicationHolder.application?.let {
                val brightness = Settings.System.getInt(
                    it.applicationContext.contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS
                ) / 255.0
                brightness
            } ?: 0.0
        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
        }
        return 0.0
    }

    /**
     * A non-empty cached id is returned as is; otherwise the id is chosen once, written with
     * apply, which saves in the background, and returned.
     */
    fun getUniqueId(context: Context): String {
        val preferences = context.getSharedPreferences("TEO_UniqueId", Context.MODE_PRIVATE)
        var id = preferences.getString("welmeVel_UniqueId", "")
        if (id?.isNotEmpty() == true) {
            return id.toString()
        }
        // This fixed ANDROID_ID value is not unique, so derive an id from device info instead
        if (getAndroidId(context) == "9774d56d682e549c") {
            id = getSerialNumber(context)
        } else {
            id = getAndroidId(context)
        }
        preferences.edit().putString("welmeVel_UniqueId", id).apply()
        return id.toString()
    }

    /**
     * getSerialNumber hashes this exact text, so changing any field, label, separator or their
     * order changes every id derived from it.
     */
    private fun getDeviceInfo(context: Context): String? {
        var info: String = ""
        var androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)
        info += "Manufacturer: " + Build.MANUFACTURER + ", "
        info += "Model: " + Build.MODEL + ", "
        info += "Brand: " + Build.BRAND + ", "
        info += "CPU_ABI: " + Build.CPU_ABI + ", "
        info += "Version: " + Build.VERSION.RELEASE + ", "
        info += "ID: " + Build.ID + ", "
        info += "Device: " + Build.DEVICE + ", "
        return info + "AndroidID: " + androidId
    }

    fun getSerialNumber(context: Context): String? {
        var id: String? = null
        try {
            val deviceInfo = getDeviceInfo(context)
            // SHA-256 gives 32 bytes, of which bytesToUuid uses the first 16; the 36-character
            // UUID text is then MD5-hashed to 32 lowercase hex characters, the UUID text is kept
            // if md5 returns null, and any other failure returns null.
            val digest =
                MessageDigest.getInstance("SHA-256").digest(deviceInfo!!.toByteArray())
            id = bytesToUuid(digest).toString()
            id = md5(id)
            if (id == null) {
                id = bytesToUuid(digest).toString()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return id
    }


    /**
     * From API 29 the Uri is opened through the content resolver; below that the "_data" column is
     * queried for a file path, giving null with no cursor or no row, and getColumnIndexOrThrow
     * throws if the column is absent.
     */
    private fun Context.openUriStream(uri: Uri?) = if (Build.VERSION.SDK_INT >= 29) {
        contentResolver.openInputStream(uri)
    } else {
        contentResolver.query(uri, arrayOf("_data"), null, null, null)?.use {
            it.takeIf { it.moveToFirst() }?.run {
                getString(getColumnIndexOrThrow("_data"))
            }
        }?.let {
            FileInputStream(it)
        }
    }

    fun md5(string: String): String? {
        return try {
            val hash = MessageDigest.getInstance("MD5").digest(string.toByteArray())
            val hex = StringBuffer()
            for (i in hash) {
                // Bytes below 0x10 get a leading zero so each byte is two hex digits, 0x0A
                // becoming "0a" not "a", which keeps the result 32 characters.
                if (i.toInt() and 0xFF < 0x10) hex.append("0")
                hex.append(Integer.toHexString(i.toInt() and 0xFF))
            }
            hex.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun getManufacturer(): String {
        return Build.MANUFACTURER
    }

    fun getModel(): String {
        // Trims characters up to space at both ends, then removes all whitespace, so " Model X 2 "
        // becomes "ModelX2".
        return Build.MODEL?.trim { it <= ' ' }?.replace("\\s*".toRegex(), "") ?: ""
    }

    fun getRealScreenHeight(context: Context): Int {
        val windowManager = context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val displayMetrics = DisplayMetrics()
        try {
            // Calls Display.getRealMetrics by reflection, whose height includes system bars,
            // unlike the getMetrics call in getScreenWidth; any reflection failure returns 0.
            Class.forName("android.view.Display")
                .getMethod("getRealMetrics", DisplayMetrics::class.java)
                .invoke(display, displayMetrics)
            return displayMetrics.heightPixels
        } catch (e: Exception) {
            e.printStackTrace()
            return 0
        }
    }

    fun getScreenWidth(context: Context): Int {
        val displayMetrics = DisplayMetrics()
        val windowManager = context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.widthPixels
    }

    /**
     * Reports true at the first listed directory that holds a file named su; an exception during
     * the checks counts as false.
     */
    fun isRooted(): Boolean {
        try {
            val paths = arrayOf(
                "/system/bin/", "/system/xbin/", "/sbin/",
                "/system/sd/xbin/", "/system/bin/failsafe/",
                "/data/local/xbin/", "/data/local/bin/", "/data/local/"
            )
            for (path in paths) {
                val file = File(path + "su")
                if (file.exists()) return true
            }
        } catch (e: Exception) {
        }
        return false
    }

    /**
     * A call within 500 ms of the last accepted click returns true without moving the timestamp,
     * so calls at 0, 300 and 600 ms return false, true and false.
     */
    fun isFastDoubleClick(): Boolean {
        val time = System.currentTimeMillis()
        if (time - lastClickTime < 500) {
            return true
        }
        lastClickTime = time
        return false
    }

    /**
     * Same rule with a caller-chosen window in milliseconds, sharing lastClickTime with
     * isFastDoubleClick.
     */
    fun isFastClick(akey: Long): Boolean {
        val time = System.currentTimeMillis()
        if (time - lastClickTime < akey) {
            return true
        }
        lastClickTime = time
        return false
    }

    /**
     * Returns a new bitmap rotated clockwise by the angle; width and height swap for 90 and 270,
     * and the true flag turns on filtering.
     */
    private fun rotateBitmap(source: Bitmap, rotation: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(rotation)
        return Bitmap.createBitmap(
            source,
            0,
            0,
            source.width,
            source.height,
            matrix,
            true
        )
    }
}
