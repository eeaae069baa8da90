package print

/**
 * Accepts a stack frame for the log header unless it belongs to the logging code itself, so the
 * header names the class that logged.
 */
class StackFilter {
    fun matches(element: StackTraceElement): Boolean {
        val name = element.className
        return !name.startsWith("com.ixvelia.logger.") && !name.startsWith("logging.") &&
            !name.startsWith("java.lang.Thread") && !name.startsWith("dalvik.system.VMStack")
    }
}
