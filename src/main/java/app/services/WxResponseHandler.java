package app.services;

import android.app.Activity;
import android.os.Bundle;

/**
 * Receives WeChat's answers (found with ServiceLoader by the wxapi entry activities): the login
 * module takes the sign-in answers, the pay module the payment answers. extras is the answer as
 * BaseResp.toBundle writes it; each handler gets its own copy.
 */
public interface WxResponseHandler {
    void handle(Activity activity, Bundle extras);
}
