/*
 * One side of a size; because it is sealed, implementations must sit in this package and module.
 */
package size

sealed interface Dimension
