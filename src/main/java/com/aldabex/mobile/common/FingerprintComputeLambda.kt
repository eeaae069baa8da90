package com.aldabex.mobile.common

import java.io.File
import java.io.IOException
import java.security.MessageDigest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import app.net.FileDigest
import app.net.OrderingComparator

/**
 * Hashes one directory level into [digest]. Subdirectories and files are hashed in parallel; the subdirectory
 * digests are fed in order, then each file in [OrderingComparator] order, framed by its normalized name. A file
 * that is too large or cannot be read is skipped unless [rethrowErrors] is set.
 */
class FingerprintComputeLambda(
    private val excludedNames: Set<String>,
    private val salt: String?,
    private val dirs: List<File>,
    private val files: List<File>,
    private val digest: MessageDigest,
    private val includedNames: MutableSet<String>,
    private val depth: Int,
    private val maxDepth: Int,
    private val maxBytes: Int,
    private val maxSize: Long?,
    private val rethrowErrors: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The same extended set is handed to every subdirectory.
        val childExcluded = excludedNames + listOfNotNull(salt)
        // Entries failing isReadableNonSymlink are left out entirely and add nothing to the
        // digest.
        val dirDeferred = dirs.filter { FileDigest.isReadableNonSymlink(it) }.map { subDir ->
            scope.async {
                FileDigest.hashDirectory(
                    subDir, includedNames, childExcluded, depth + 1,
                    maxDepth, maxBytes, maxSize, rethrowErrors
                )
            }
        }
        val fileHashes = files.filter { FileDigest.isReadableNonSymlink(it) }.mapNotNull { f ->
            if (maxSize != null && f.length() > maxSize) {
                if (rethrowErrors) throw IOException("File too large: ${f.path}") else null
            } else scope.async {
                try {
                    f.name to FileDigest.hashFile(f, maxBytes)
                } catch (t: Throwable) { if (rethrowErrors) throw t else null }
            }
        }
        // Everything is awaited before the first update, so the feed order never depends on which
        // task finishes first.
        val dirHashes = dirDeferred.awaitAll()
        val fileResults = fileHashes.awaitAll()
        // Raw subdirectory digests go in first, in order.
        dirHashes.forEach { raw -> if (raw != null) digest.update(raw) }
        // Sorting makes the result independent of the order the files were listed in.
        for ((name, hash) in fileResults.filterNotNull().sortedWith(OrderingComparator(0))) {
            // The marker and separator frame each entry so name and hash boundaries can't be
            // confused between neighbouring files.
            digest.update(FileDigest.FILE_MARKER)
            // NFC makes composed and decomposed spellings of the same name hash alike.
            digest.update(FileDigest.normalizeNfc(name).toByteArray(Charsets.UTF_8))
            digest.update(FileDigest.sep)
            digest.update(hash)
        }
    }
}
