/*
 * Holds one logcat line as nullable text fields, plus regexes for splitting raw lines and the
 * separator lines logcat prints between buffers.
 */
package logcat

import java.util.regex.Pattern

data class LogcatEntry(
	val time: String?,
	val header: String?,
	val pid: String?,
	val tid: String?,
	val level: String?,
	val tag: String?,
	val message: String?,
	) {
	companion object {
		/**
		 * Groups in order: time, pid, tid, level letter, tag (text up to the first colon),
		 * message.
		 */
		val threadTimePattern: Pattern = Pattern.compile(
			"([0-9^-]+-[0-9^ ]+\\s[0-9^:]+:[0-9^:]+\\.[0-9]+)\\s{1,4}([0-9]+)\\s{1,4}([0-9]+)\\s{1,4}([VDIWEF])\\s{1,4}([^:]*):\\s{1,4}(.*)")
		/**
		 * Like the threadtime pattern, but group 2 captures a header between time and pid.
		 */
		val extendedPattern: Pattern = Pattern.compile(
			"([0-9^-]+-[0-9^ ]+\\s[0-9^:]+:[0-9^:]+\\.[0-9]+)\\s{1,4}(.*)\\s{1,4}([0-9]+)\\s{1,4}([0-9]+)\\s{1,4}([VDIWEF])\\s{1,4}([^:]*):\\s{1,4}(.*)")
		val boundaryMarkers: ArrayList<String> = arrayListOf(
			"--------- beginning of crash",
			"--------- beginning of main",
			"--------- beginning of system"
		)
	}

	/**
	 * Only time, tag and message are kept, joined by two spaces, and saveLogs writes this form.
	 */
	override fun toString(): String {
		return String.format("%s  %s  %s", time, tag, message)
	}
}
