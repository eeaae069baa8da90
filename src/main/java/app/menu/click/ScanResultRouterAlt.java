/*
 * Result callback that, on success, navigates from the stored context using what a_2.U returns for
 * the result string.
 */
package app.menu.click;

import android.content.Context;

import listener.ResultCallback;
import kotlin.reflect.full.a_2;

public final class ScanResultRouterAlt extends ResultCallback {
    public final Context context;

    public ScanResultRouterAlt(Context context) {
        this.context = context;
    }

    @Override
    public final void onSuccess(Object obj) {
        // The cast throws on a non-String result; a null or empty string leads to no navigation.
        String result = (String) obj;
        if (result != null && result.length() != 0) {
            a_2.U(result).navigate(context);
        }
    }
}
