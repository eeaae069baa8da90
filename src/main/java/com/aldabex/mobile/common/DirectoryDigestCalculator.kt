/*
 * Hashes every root directory concurrently through FileDigest.hashDirectory, then folds the
 * per-root results, in root order, into one SHA-256 digest that is returned as a hex string.
 */
package com.aldabex.mobile.common

import java.io.File
import java.security.MessageDigest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import app.net.FileDigest

internal class DirectoryDigestCalculator(
    private val roots: List<File>,
    private val extensions: Set<String>,
    private val depth: Int,
    private val limit: Int,
    private val maxAgeMillis: Long?,
    private val recursive: Boolean,
) {
    suspend fun calculate(scope: CoroutineScope): String {
        // awaitAll keeps the order of roots, not the order of completion, so reordering roots
        // changes the combined hash.
        val digests = roots.map { root ->
            scope.async {
                FileDigest.hashDirectory(
                    dir = root,
                    extensions = extensions,
                    skipNames = emptySet(),
                    minDepth = 0,
                    maxDepth = depth,
                    limit = limit,
                    maxAgeMillis = maxAgeMillis,
                    recursive = recursive,
                )
            }
        }.awaitAll()

        val digest = MessageDigest.getInstance("SHA-256")
        digests.forEach { partial ->
            if (partial != null) {
                digest.update(partial)
            }
        }

        val bytes = digest.digest()
        return buildString(bytes.size * 2) {
            bytes.forEach { value ->
                val unsigned = value.toInt()
                // The mask after the shift drops sign-extension bits, so byte 0xAB, which is -85
                // as an Int, gives indices 10 and then 11.
                append(FileDigest.HEX_DIGITS[unsigned ushr 4 and 0x0F])
                append(FileDigest.HEX_DIGITS[unsigned and 0x0F])
            }
        }
    }
}
