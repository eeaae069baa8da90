package com.ixvelia.network.tag

import v3.ProgressListener
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Tags a request may carry: listeners told about upload (request body) and download (response
 * body) progress.
 */
sealed class NetTag {
    class UploadListeners : ConcurrentLinkedQueue<ProgressListener>()

    class DownloadListeners : ConcurrentLinkedQueue<ProgressListener>()
}
