/*
 * Walks char codes from start by step and stops after returning endChar, which must be reachable
 * from start in whole steps.
 */
package app.range

internal class CharRangeIterator(start: Char, endChar: Char, step: Int) : Iterator<Char> {
    private val step: Int = step
    private val end: Int = endChar.code

    private var hasNext: Boolean = if (step > 0) start <= endChar else start >= endChar
    /**
     * When the range is empty, next is set to end, so the first next() call throws
     * NoSuchElementException.
     */
    private var next: Int = if (hasNext) start.code else end

    override fun hasNext(): Boolean = hasNext

    override fun next(): Char {
        val value = next
        // For 'a' to 'e' with step 2, it returns codes 97, 99 and 101 as chars, and hasNext turns
        // false on the last one.
        if (value == end) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        }
        else {
            next += step
        }
        return value.toChar()
    }
}
