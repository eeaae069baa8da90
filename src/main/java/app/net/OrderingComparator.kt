/*
 * Orders items according to kind: kind 0 compares Pair values by their first string after
 * FileDigest.normalizeNfc, and any other kind compares File paths as strings.
 */
package app.net

import java.io.File
import java.util.Comparator

internal class OrderingComparator(val kind: Int) : Comparator<Any?> {
  override fun compare(a: Any?, b: Any?): Int =
      when (kind) {
        0 -> {
          @Suppress("UNCHECKED_CAST")
          val ka = a as Pair<String, String>
          @Suppress("UNCHECKED_CAST")
          val kb = b as Pair<String, String>
          compareValues(FileDigest.normalizeNfc(ka.first), FileDigest.normalizeNfc(kb.first))
        }
        else -> (a as File).path.compareTo((b as File).path)
      }
}
