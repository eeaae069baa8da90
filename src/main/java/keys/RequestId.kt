/*
 * Holds any non-null value, comparing equal exactly when the wrapped values are equal.
 */
package keys

data class RequestId(val value: Any)
