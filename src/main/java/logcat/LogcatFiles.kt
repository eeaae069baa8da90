/*
 * Writes logcat entries to a new time-stamped text file in the app's external "Logcat" directory.
 */
package logcat

import android.content.Context
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object LogcatFiles {
	val charset: Charset = StandardCharsets.UTF_8

	fun saveLogs(context: Context, data: List<LogcatEntry>) {
		// The !! throws if external storage is unavailable and the directory comes back null.
		val dir = context.getExternalFilesDir("Logcat") !!
		// A plain file at the directory's path is removed first so mkdirs can create the
		// directory.
		if (! dir.isDirectory) {
			dir.delete()
		}
		if (! dir.exists()) {
			dir.mkdirs()
		}
		// The "kk" pattern gives the hour as 1–24. Saves within the same second share a name.
		val filename = SimpleDateFormat("yyyyMMdd_kkmmss", Locale.getDefault())
			.format(Date()) + ".txt"
		var file = File(dir, filename)
		if (! file.isFile) {
			file.delete()
		}
		if (! file.exists()) {
			file.createNewFile()
		}
		// With append set to false, an existing file of that name is truncated.
		val writer = BufferedWriter(OutputStreamWriter(FileOutputStream(file, false), charset))
		try {
		data.forEach {
			// Line breaks inside an entry become CRLF.
			val string = it.toString().replace("\n", "\r\n")
			// Each entry is followed by two blank lines
			writer.write(("\n                " + string + "\n                \n                \n                ").trimIndent())
		}
			writer.flush()
		} finally {
			// Any IOException from close is dropped, so it never replaces an exception thrown
			// while writing.
			try {
				writer.close()
			} catch (e: IOException) {
			}
		}
	}
	
	fun hashMd5(s: String) {
		try {
			val md5 = MessageDigest.getInstance("MD5")
			val digest = md5.digest(s.toByteArray(charset))
			val hexString = StringBuilder(2 * digest.size)
			for (d in digest) {
				val hex = Integer.toHexString(0xFF and d.toInt())
			}
		} catch (e: NoSuchAlgorithmException) {
			e.printStackTrace()
		}
	}
}
