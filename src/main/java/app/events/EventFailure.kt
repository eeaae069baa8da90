/*
 * Pairs an error with a fatal flag; two failures are equal only when both the errors and the flags
 * match.
 */
package app.events

internal class EventFailure(val isFatal: Boolean, val error: Throwable) : DeviceInfoUtils() {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is EventFailure) return false
    if (error != other.error) return false
    return isFatal == other.isFatal
  }

  override fun hashCode(): Int = error.hashCode() * 31 + isFatal.hashCode()

  override fun toString(): String = "EventFailure(error=$error, isFatal=$isFatal)"
}
