package support

import android.view.View
import java.lang.ref.WeakReference

/** The feedback mask shown last in the home feed, so that showing another hides it first. */
object ActiveMask {
    @JvmField
    var viewRef: WeakReference<View> = WeakReference<View>(null)
}
