// Stand-in for Tencent HTTPDNS's network listener (shipped R8-renamed as
// common.NetworkCallbackListener): keeps NetworkCallbackHolder up to date as networks come and go.
package common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

public final class NetworkCallbackListener extends ConnectivityManager.NetworkCallback {
    private final NetworkCallbackHolder holder;
    private final Context context;

    public NetworkCallbackListener(NetworkCallbackHolder holder, Context context) {
        this.holder = holder;
        this.context = context;
    }

    @Override
    public void onAvailable(Network network) {
        holder.available = true;
    }

    @Override
    public void onLost(Network network) {
        holder.available = false;
    }
}
