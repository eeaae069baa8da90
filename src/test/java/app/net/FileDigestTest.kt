package app.net

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap

/**
 * The system-integrity hash over the configured directories: each root is hashed whole, so a root
 * nested in another one still adds its own tree to the combined digest.
 */
class FileDigestTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @Test
    fun nestedRootsEachAddTheirWholeTree() = runBlocking {
        val outer = tmp.newFolder("outer")
        val inner = java.io.File(outer, "inner").apply { mkdir() }
        java.io.File(inner, "a.txt").writeText("alpha")

        val hash = FileDigest.hashPaths(arrayOf(outer.path, inner.path), 1, 8, 1024, null, false)

        val digest = MessageDigest.getInstance("SHA-256")
        for (root in listOf(outer, inner)) {
            digest.update(FileDigest.hashDirectory(root, ConcurrentHashMap.newKeySet(), emptySet(), 0, 8, 1024, null, false))
        }
        assertEquals(digest.digest().joinToString("") { "%02x".format(it) }, hash)
    }
}
