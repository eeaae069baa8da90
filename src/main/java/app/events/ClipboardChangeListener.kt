/*
 * On each primary clip change, publishes the clip description's label to monitor.clipState,
 * skipping clips with no label and, when monitor.labels is set, labels it does not contain.
 */
package app.events

import android.content.ClipboardManager

class ClipboardChangeListener(val monitor: ClipboardMonitor) : ClipboardManager.OnPrimaryClipChangedListener {
    override fun onPrimaryClipChanged() {
        val labels = monitor.clipboardManager.primaryClipDescription?.label?.toString() ?: return
        monitor.labels?.also {
            if (!it.contains(labels))
                return
        }
        monitor.clipState.value = labels
    }
}
