package app.net

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.file.Files
import java.security.MessageDigest
import java.text.Normalizer
import java.text.Normalizer.Form.NFC
import java.util.Collections

/**
 * Recursive SHA-256 hashing of directory trees.
 *
 * Error handling depends on [throwOnError]:
 *  - [throwOnError] = true  -> failures are rethrown.
 *  - [throwOnError] = false -> a failing directory hashes to an empty byte array; a directory
 *    that cannot be listed hashes to its header only.
 */

object FileDigest {

    /**
     * The type markers and NUL separators frame each entry, so a file and a directory with the
     * same name never feed the same bytes to the digest.
     */
    val DIR_MARKER = "D\u0000".toByteArray()
    val FILE_MARKER = "F\u0000".toByteArray()
    val sep = byteArrayOf(0)
    val hex = "0123456789abcdef".toCharArray()

    /**
     * Recursively hash a directory. On cycle detection:
     *  - [throwOnError] = true  -> throws [IOException]
     *  - [throwOnError] = false -> returns empty byte array silently
     *
     * A directory whose canonical path is already in [visitedCanonical] hashes to an
     * empty byte array.
     */
    suspend fun hashDirectory(
        dir: File,
        visitedCanonical: MutableSet<String>,
        ancestorPath: Set<String>,
        depth: Int,
        maxDepth: Int,
        maxFileSize: Int,
        timeout: Long?,
        throwOnError: Boolean,
    ): ByteArray {
        // Depth guard.
        if (depth > maxDepth) {
            if (throwOnError) throw IOException("Max directory depth ($maxDepth) exceeded at: ${dir.path}")
            return ByteArray(0)
        }

        // Canonical paths resolve symlinks, so the cycle and visited checks compare real targets.
        // With throwOnError false, a path that cannot be canonicalized hashes to an empty byte
        // array.
        val canonicalPath = try {
            dir.canonicalPath
        } catch (ex: Exception) {
            if (throwOnError) throw ex
            return ByteArray(0)
        }

        // Symbolic link cycle detection.
        if (canonicalPath in ancestorPath) {
            if (throwOnError) throw IOException("Symbolic link cycle detected at: ${dir.path}")
            return ByteArray(0)
        }

        // Each canonical directory is hashed only once.
        if (!visitedCanonical.add(canonicalPath)) return ByteArray(0)

        return try {
            val localDigest = MessageDigest.getInstance("SHA-256")

            // Header: marker and name of this directory
            localDigest.update(DIR_MARKER)
            localDigest.update(normalizeNfc(dir.name).toByteArray())
            localDigest.update(sep)

            // Null when the directory is missing, is not a directory, or cannot be listed. With
            // throwOnError false, the returned digest then covers only the header.
            val children = listChildren(dir)
            if (children == null) {
                if (throwOnError) throw IOException("Could not list directory: ${dir.path}")
                return localDigest.digest()
            }

            // Separate directories and files, keeping the order from listChildren.
            val (childDirs, childFiles) = children.partition { it.isDirectory }

            // Provides the scope for ensureActive. Files and child directories are still processed
            // one after another on this coroutine.
            coroutineScope {
                // Hash all direct files
                for (file in childFiles) {
                    ensureActive() // bailout with a CancellationException thrown if the job was cancelled

                    localDigest.update(FILE_MARKER)
                    localDigest.update(normalizeNfc(file.name).toByteArray())
                    localDigest.update(sep)

                    // Length and mtime are hashed even when content is hashed, so a changed mtime
                    // alters the result with identical bytes. With maxFileSize <= 0, only name,
                    // length and mtime count.
                    try {
                        localDigest.update(file.length().toString().toByteArray())
                        localDigest.update(sep)
                        localDigest.update(file.lastModified().toString().toByteArray())
                        if (maxFileSize > 0 && isReadableNonSymlink(file)) {
                            localDigest.update(sep) // separate the optional hash from the stat fields
                            localDigest.update(hashFile(file, maxFileSize))
                        }
                    } catch (ex: Exception) {
                        // Bytes already written for this entry stay in the digest. The hashFile
                        // result is added only after it returns, so a read failure leaves the stat
                        // fields followed by "unreadable".
                        localDigest.update("unreadable".toByteArray())
                    }
                }

                // Recurse per direct child directory, then fold the child's hash in directly.
                val childAncestors = ancestorPath + canonicalPath
                // Child directories always follow all files, whatever the listing order.
                for (childDir in childDirs) {
                    ensureActive()
                    // visitedCanonical is shared, so a canonical directory reached a second time
                    // contributes an empty array here, still framed by this child's name.
                    val childHash = hashDirectory(
                        dir = childDir,
                        visitedCanonical = visitedCanonical,
                        ancestorPath = childAncestors,
                        depth = depth + 1,
                        maxDepth = maxDepth,
                        maxFileSize = maxFileSize,
                        timeout = timeout,
                        throwOnError = throwOnError,
                    )
                    localDigest.update(DIR_MARKER)  // frame the child as a dir entry
                    localDigest.update(normalizeNfc(childDir.name).toByteArray())
                    localDigest.update(sep)
                    localDigest.update(childHash)    // whole child subtree
                    localDigest.update(sep)
                }
            }

            localDigest.digest()
        } catch (ex: Throwable) {
            if (throwOnError) throw ex
            ByteArray(0)
        }
    }

    /**
     * Hashes the whole file; maxFileSize only sizes the buffers. BufferedInputStream rejects a
     * size <= 0, so callers must pass a positive value. For example, 1 gives a 4096-byte read
     * buffer.
     */
    fun hashFile(file: File, maxFileSize: Int): ByteArray {
        val fileDigest = MessageDigest.getInstance("SHA-256")
        BufferedInputStream(FileInputStream(file), maxFileSize).use { fileIn ->
            val buffer = ByteArray(maxOf(maxFileSize, 4096))
            var bytesRead: Int
            while (fileIn.read(buffer).also { bytesRead = it } != -1) {
                fileDigest.update(buffer, 0, bytesRead)
            }
        }
        return fileDigest.digest()
    }

    /**
     * A failed symlink check counts as not a symlink, while a failed canRead counts as unreadable.
     */
    fun isReadableNonSymlink(file: File): Boolean {
        val isSymlink = try {
            Files.isSymbolicLink(file.toPath())
        } catch (e: Throwable) {
            false // assume regular file on lstat failure
        }
        return !isSymlink && try {
            file.canRead()
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * Sorts case-insensitively on NFC names and breaks ties on the exact NFC name. For example,
     * "b", "B", "a" becomes "a", "B", "b". Returns null instead of throwing.
     */
    fun listChildren(dir: File): List<File>? {
        val normalizeForm = NFC
        return if (dir.exists() && dir.isDirectory) {
            try {
                Files.newDirectoryStream(dir.toPath()).use { ds ->
                    ds.map { it.toFile() }
                        .sortedWith { f1, f2 ->
                            val n1 = Normalizer.normalize(f1.name, normalizeForm)
                            val n2 = Normalizer.normalize(f2.name, normalizeForm)
                            n1.lowercase().compareTo(n2.lowercase())
                                .takeIf { it != 0 } ?: n1.compareTo(n2)
                        }
                }
            } catch (e: Throwable) {
                null
            }
        } else {
            null
        }
    }

    fun normalizeNfc(s: String): String = Normalizer.normalize(s, NFC)

    /**
     * Hash directories across a parallel pool, producing a combined hex-encoded result.
     *
     * Pipeline:
     *  1. Convert string paths to File and filter to directories only
     *  2. Canonicalize for deduplication (symlinks resolved, duplicates removed)
     *  3. Sort lexicographically so output is deterministic regardless of input order
     *  4. Hash all directories concurrently on a limited-parallelism dispatcher
     *  5. Combine individual hashes into a single SHA-256 digest
     *
     * Each root gets its own [visitedCanonical] set, so overlapping roots each hash their whole
     * tree and the result does not depend on which coroutine runs first.
     *
     * Returns null if any step fails.
     */
    suspend fun hashPaths(
        paths: Array<String>,
        maxThreads: Int,
        maxDepth: Int,
        maxFileSize: Int,
        timeout: Long?,
        throwOnError: Boolean,
    ): String? {
        return try {
            // For example, 0 or negative becomes 1, and 100 becomes 32.
            val parallelism = maxThreads.coerceIn(1, 32)
            val dispatcher = Dispatchers.IO.limitedParallelism(parallelism)

            // isDirectory follows symlinks, so a link to a directory is kept and replaced by its
            // target. An exception from canonicalPath makes the whole call return null.
            val canonical = paths.asSequence()
                .map { File(it) }                       // Not checking symlinks here cause we can have a valid symlink to a folder
                .filter { it.isDirectory }             // Filter by directory
                .map { java.io.File(it.canonicalPath) }
                .distinctBy { it.canonicalPath }
                .sortedBy { it.canonicalPath }
                .toList()

            withContext(dispatcher) {
                val hashes = canonical.map {
                    async {
                        val visitedCanonical: MutableSet<String> = Collections.newSetFromMap(java.util.concurrent.ConcurrentHashMap())
                        // Each root starts at depth 0 with no ancestors and its own visitedCanonical.
                        hashDirectory(it, visitedCanonical, emptySet(), 0, maxDepth, maxFileSize, timeout, throwOnError)
                    }
                }.awaitAll()

                // Hash the collected hashes
                val digest = MessageDigest.getInstance("SHA-256")
                // Root hashes are concatenated with no names or separators, so an empty array from
                // a skipped root adds nothing. With no directories, the result is the SHA-256 of
                // empty input.
                hashes.forEach { digest.update(it) }

                // Hex-encode the final digest
                val result = digest.digest()
                val chars = CharArray(result.size * 2)
                // High nibble first, masked after sign extension. For example, byte 0xA5 gives
                // "a5".
                result.forEachIndexed { index, byte ->
                    chars[index * 2] = hex[(byte.toInt() shr 4) and 0x0f]
                    chars[index * 2 + 1] = hex[byte.toInt() and 0x0f]
                }
                String(chars)
            }
        } catch (e: Throwable) {
            // An error rethrown because throwOnError is true also ends here, so that mode returns
            // null instead of a partial hash.
            null
        }
    }
}
