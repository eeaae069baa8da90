/*
 * Wraps any non-null value; equality and hashing defer to that value's own methods.
 */
package keys

data class RequestGroup(val value: Any)
