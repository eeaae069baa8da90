/*
 * A LineResult that holds an optional LineApiError and compares by that error alone: two
 * ErrorResults are equal when their errors are equal, including when both are null, and a null
 * error hashes to 0.
 */
package line.parcel

import com.linecorp.linesdk.LineApiError

class ErrorResult (
    val error: LineApiError?
) : LineResult() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorResult) return false

        if (error != other.error) return false

        return true
    }

    override fun hashCode(): Int {
        return error?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Error(value=$error)"
    }
}
