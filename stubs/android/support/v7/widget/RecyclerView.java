// Stand-in for the Android support library class that SmartRefreshLayout (refresh-layout-kernel, built against
// the support library) links to; not served by Maven Central. It is the AndroidX class under its old name.
package android.support.v7.widget;

import android.content.Context;

public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {
    public RecyclerView(Context context) {
        super(context);
    }
}
