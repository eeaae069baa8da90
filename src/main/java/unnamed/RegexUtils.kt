package unnamed

/** Whole-string regular expression checks. */
object RegexUtils {
    /** True when input, not null, matches regex from start to end. */
    @JvmStatic
    fun isMatch(regex: String, input: CharSequence?): Boolean = input != null && Regex(regex).matches(input)

    @JvmStatic
    fun regexMatches(regex: String, input: CharSequence?): Boolean = isMatch(regex, input)
}
