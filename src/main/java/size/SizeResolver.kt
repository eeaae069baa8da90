/*
 * Supplies a Size and may suspend; because it is sealed, implementations stay in this package and
 * module.
 */
package size

sealed interface SizeResolver {

    suspend fun getSize(): Size
}
