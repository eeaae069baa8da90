package service;

import android.content.Context;

/**
 * The signed-in user, as the login module offers it to the rest of the app (found with
 * ServiceLoader; implemented by the login module's LoginInterfaceImpl). Values are "" when nobody
 * is signed in.
 */
public interface LoginService {
    boolean isLoggedIn();

    String getMemberId();

    String getAccountId();

    String getUserToken();

    String getEmail();

    String getOriginalEmail();

    String getMobile();

    String getOriginalMobile();

    String getMobileAreaCode();

    String getNickName();

    String getPhotoUrl();

    /**
     * Extends the lifetime of the signed-in user's token on the server.
     */
    void extensionToken();

    void logout(Context context);
}
