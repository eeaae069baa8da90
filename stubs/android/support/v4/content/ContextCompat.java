// Stand-in for the Android support library class that SmartRefreshLayout (refresh-layout-kernel, built against
// the support library) links to; not served by Maven Central. It is the AndroidX class under its old name.
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {
    public static int getColor(Context context, int id) {
        return androidx.core.content.ContextCompat.getColor(context, id);
    }
}
