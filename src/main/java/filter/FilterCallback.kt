package filter

/**
 * The star and price dialog's confirm listener: [target] is the screen the choice goes to (kind 9,
 * the hotel form, which takes the prices and stars and opens the hotel list).
 */
class FilterCallback(val target: Any?, val kind: Int)
