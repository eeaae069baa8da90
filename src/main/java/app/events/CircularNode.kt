package app.events

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.WindowManager
import app.callback2.ResponseHandler
import app.config.FallbackEnvConfig
import app.tasks.TaskHost
import com.aldabex.mobile.fortersdk.y5_2
import com.linecorp.linesdk.ManifestParser
import com.linecorp.linesdk.api.LineEnvConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Multi-purpose holder. Depending on the constructor it keeps a window manager with a
 * screen state flow, AOT library paths, a task with its host, LINE endpoint URIs, or
 * acts as a node of a circular doubly linked list.
 */
class CircularNode {

    @JvmField
    val value: Any?

    @JvmField
    var next: Any? = null

    @JvmField
    var prev: Any? = null

    @JvmField
    var extra: Any? = null

    @JvmField
    var flag: Boolean = false

    constructor(context: Context) {
        value = DeviceInfoUtils.getSystemService(context, "window", WindowManager::class.java)
        // A new screen state starts as UNKNOWN with -1 until the first real update.
        val state = MutableStateFlow(ScreenRecordingState(y5_2.UNKNOWN, -1))
        // next holds the writable flow and prev a read-only view of the same flow, so readers of
        // prev see every value written through next.
        next = state
        prev = state.asStateFlow()
    }

    constructor(
        soName: String?,
        assetsDir: String?,
        dataDir: String?,
        appLibDir: String?,
        isExactDir: Boolean,
    ) {
        // A null argument falls back to these default names.
        this.value = soName ?: "libapp.so"
        this.next = assetsDir ?: "flutter_assets"
        this.extra = appLibDir
        this.prev = dataDir ?: ""
        this.flag = isExactDir
    }

    constructor(
        host: TaskHost,
        task: Runnable
    ) {
        this.extra = host
        this.value = task
    }

    constructor(
        activity: Activity?,
        channelId: String?
    ) {
        val parser = ManifestParser()
        // Throws IllegalArgumentException for a null or empty channelId before any field is set.
        require(!channelId.isNullOrEmpty()) { "channelId is empty." }
        this.value = channelId

        // Falls back to the default endpoints when the manifest gives no configuration.
        val config: LineEnvConfig = activity?.let { parser.parse(it) } ?: FallbackEnvConfig()
        // In this form next, prev and extra hold the discovery, API and web login URIs.
        next = Uri.parse(config.openIdDiscoveryDocumentUrl)
        prev = Uri.parse(config.apiServerBaseUri)
        extra = Uri.parse(config.webLoginPageUrl)
    }

    /**
     * Links this unlinked node in before [node]; returns this node when [isFindDef]
     * is set, else the list head.
     */
    fun insertAfter(node: CircularNode?, isFindDef: Boolean): CircularNode? {

        // Precondition: the node must be unlinked, with next and prev both null.
        ResponseHandler.validate((next as CircularNode?) == null)
        ResponseHandler.validate((prev as CircularNode?) == null)
        var result = node
        if (node == null) {
            // Empty list becomes a 1-element list referencing itself.
            this.prev = this
            this.next = this
            result = this
        } else {
            // this -> node
            this.next = node
            val before = node.prev as CircularNode?
            this.prev = before
            // prev -> this
            before?.next = this
            // node points back at this
            (this.next as CircularNode?)?.prev = before?.next as CircularNode?
        }

        // With isFindDef set the caller gets the new node. Otherwise it gets the given head, or
        // this node if the list was empty.
        return if (isFindDef) this else result
    }

    /** Unlinks this node; returns [x], or the following node when [x] is this node. */
    fun remove(x: CircularNode?): CircularNode? {
        // Precondition: the node must be linked.
        ResponseHandler.validate((next as CircularNode?) != null)
        ResponseHandler.validate((prev as CircularNode?) != null)
        var result: CircularNode? = x
        // Removing the head moves the result to the next node. If the node pointed to itself it
        // was the only one, and the list becomes empty (null).
        if (result === this) {
            result = next as CircularNode?
            if (result === this) {
                result = null
            }
        }
        val after = next as CircularNode?
        after?.prev = prev as CircularNode?
        val before = prev as CircularNode?
        before?.next = after

        // Removed from list.
        next = null
        // With both links cleared, the node passes the unlinked check in insertAfter and can be
        // inserted again.
        prev = null
        return result
    }
}
