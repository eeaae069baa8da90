package util

/**
 * Small text helpers of the DNS report.
 */
object Helpers {

    /** The addresses joined with ",", "" for none. */
    @JvmStatic
    fun joinIps(ips: Array<String>?): String = ips?.joinToString(",") ?: ""
}
