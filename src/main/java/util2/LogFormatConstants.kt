package util2

/**
 * The box drawn around a printed record: a top line, each content line starting with the left
 * border, a dashed divider between the header parts, and a bottom line.
 */
object LogFormatConstants {
    private const val LINE = "────────────────────────────────────────────────────────"
    private const val DASH = "┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄"

    @JvmField
    val TOP_BORDER: String = "┌" + LINE + LogFormatter.LINE_SEPARATOR

    @JvmField
    val LEFT_BORDER: String = "│ "

    @JvmField
    val MIDDLE_BORDER: String = LogFormatter.LINE_SEPARATOR + "├" + DASH + LogFormatter.LINE_SEPARATOR

    @JvmField
    val BOTTOM_BORDER: String = LogFormatter.LINE_SEPARATOR + "└" + LINE
}
