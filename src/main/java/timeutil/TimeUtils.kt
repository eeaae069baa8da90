package timeutil

object TimeUtils {
    /**
     * Whole seconds as text for log lines, e.g. 360 gives "360".
     */
    @JvmStatic
    fun formatSeconds(seconds: Long): String = seconds.toString()
}
