package analytics.report

/**
 * Page-view state of the fragments (set by ReporterLifecycleObserver): the page on screen, when it
 * was resumed and paused, the page before it, and when the report session started. Each
 * [reportPage] keeps one record in [entries]; sending the records belongs to the analytics part
 * (DataReporter), which reads them from here.
 */
object ReportTracker {

    /** One page view: what was shown, for how long (ms, -1 when unknown) and what came before. */
    data class PageEntry(
        val url: String,
        val page: String?,
        val lastPage: String?,
        val stayMillis: Long,
        val time: Long,
    )

    @JvmStatic
    @Volatile
    var currentPage: String? = null

    @JvmStatic
    @Volatile
    var lastPage: String? = null

    @JvmStatic
    @Volatile
    var resumeTime: Long = 0L

    @JvmStatic
    @Volatile
    var pauseTime: Long = 0L

    @JvmStatic
    @Volatile
    var sessionStartTime: Long = 0L

    /** The page views kept since the start, oldest first. */
    @JvmStatic
    val entries: MutableList<PageEntry> = java.util.Collections.synchronizedList(ArrayList())

    /** Keeps the page view that just ended (url is the page's url argument or its class name). */
    @JvmStatic
    fun reportPage(url: String) {
        val stay = if (resumeTime > 0L && pauseTime >= resumeTime) pauseTime - resumeTime else -1L
        entries.add(PageEntry(url, currentPage, lastPage, stay, System.currentTimeMillis()))
    }
}
