/*
 * Each scroll event makes the host dialog update blur visibility from the stored scroll view;
 * coordinates are ignored.
 */
package app.click2

import android.view.View
import android.widget.ScrollView

class ScrollChangeListener(
    val host: PrivacyDialog,
    val scrollView: ScrollView
) : View.OnScrollChangeListener {
    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        host.updateBlurVisibility(scrollView)
    }
}
