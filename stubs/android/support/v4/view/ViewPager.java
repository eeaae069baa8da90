// Stand-in for the Android support library class that SmartRefreshLayout (refresh-layout-kernel, built against
// the support library) links to; not served by Maven Central. It is the AndroidX class under its old name.
package android.support.v4.view;

import android.content.Context;

public class ViewPager extends androidx.viewpager.widget.ViewPager {
    public ViewPager(Context context) {
        super(context);
    }
}
