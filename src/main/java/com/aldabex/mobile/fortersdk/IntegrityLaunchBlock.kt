package com.aldabex.mobile.fortersdk

import app.events.ScopedStarter
import app.events.SdkController
import app.events.SystemIntegrityEvent
import app.net.FileDigest
import app.net.SdkUtils
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * ScopedStarter's integrity scan: the configured directories are hashed together (FileDigest, with
 * the configuration's concurrency, depth, buffer and file-size limits) and the hash is queued as a
 * SYSTEM_INTEGRITY_V2 event with the directory list; a failed scan sends no hash.
 */
class IntegrityLaunchBlock(
    private val starter: ScopedStarter,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val config = starter.scope
        val hash = FileDigest.hashPaths(
            config.directories, config.maxConcurrency, config.maxDepth,
            config.bufferSizeBytes, config.maxFileSizeBytes, config.failOnError,
        )
        SdkController.queueEvent(SystemIntegrityEvent(hash, SdkUtils.joinWithCommas(config.directories)))
    }
}
