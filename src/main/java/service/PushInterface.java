package service;

import android.content.Context;

/**
 * The push module's token, as the rest of the app asks for it (found with ServiceLoader;
 * implemented by the push module's PushInterfaceImpl). getPushInfo is "" while no token is stored.
 */
public interface PushInterface {
    String getPushInfo();

    /**
     * Fetches the current messaging token and sends it to the server.
     */
    void uploadToken(Context context);
}
