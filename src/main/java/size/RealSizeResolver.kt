/*
 * getSize returns the fixed Size given at construction, without ever suspending.
 */
package size

data class RealSizeResolver(
    private val size: Size,
) : SizeResolver {
    override suspend fun getSize() = size
}
