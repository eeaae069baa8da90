/*
 * Compares values by their natural ordering, ascending when flag is 0 and descending for any other
 * flag; reversed() returns the shared instance of the opposite direction.
 */
package app.sort

import java.util.Comparator

class OrderComparator(
    val flag: Int
) : Comparator<Any> {
    override fun compare(left: Any, right: Any): Int {
        return when (flag) {
            // Left must implement Comparable here (right in the other branch), or the cast throws
            // ClassCastException.
            0 -> (left as Comparable<Any>).compareTo(right)
            else -> (right as Comparable<Any>).compareTo(left)
        }
    }

    override fun reversed(): Comparator<Any> {
        return when (flag) {
            0 -> reverseOrder
            else -> naturalOrder
        }
    }

    companion object {
        val naturalOrder = OrderComparator(0)
        val reverseOrder = OrderComparator(1)
    }
}
