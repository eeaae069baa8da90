package util2

/**
 * How a logger formats its records; loggers with equal formatters share one formatted text.
 */
open class LogFormatter {
    companion object {
        @JvmField
        val LINE_SEPARATOR: String = LineSeparators.lineSeparator
    }
}
