package callback;

import android.view.View;

import com.ixvelia.welmevel.login.ui.BaseLoginActivity;
import com.ixvelia.welmevel.login.ui.CodeVerifyCallback;
import com.ixvelia.welmevel.login.ui.LoginHomeActivity;
import com.ixvelia.welmevel.login.ui.LoginVerifyActivity;
import com.ixvelia.welmevel.login.ui.SignUpActivity;

import java.util.LinkedHashMap;

/**
 * The picture check's answer (CodeVerifyDialog) for the login screens: a passed check repeats the
 * account check with its ticket, so the code is sent this time; a cancelled check lets the screen
 * be used again.
 */
public final class ActivityHolder implements CodeVerifyCallback {
    public final BaseLoginActivity activity;

    public ActivityHolder(BaseLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        if (activity instanceof LoginHomeActivity) {
            LoginHomeActivity home = (LoginHomeActivity) activity;
            home.pendingFlag = false;
            home.getBinding().ivLoginBtnLoading.stop();
            home.getBinding().ivLoginBtnLoading.setVisibility(View.GONE);
            home.getBinding().tvLoginBtn.setVisibility(View.VISIBLE);
        } else if (activity instanceof LoginVerifyActivity) {
            ((LoginVerifyActivity) activity).isResendWaiting = false;
        } else if (activity instanceof SignUpActivity) {
            ((SignUpActivity) activity).isCounting = false;
        }
    }

    @Override
    public void onCodeVerifyCallback(String ticket, String type) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("ticket", ticket);
        params.put("ticketType", type);
        String areaCode = activity.getAreaCode();
        int loginType = activity.getLoginType() == null ? 0 : activity.getLoginType();
        if (activity instanceof LoginHomeActivity) {
            LoginHomeActivity home = (LoginHomeActivity) activity;
            boolean phone = home.isPhoneLogin;
            String account = (phone ? home.getBinding().etPhone : home.getBinding().etEmail).getText().toString();
            if (phone) {
                params.put("mobileAreaCode", areaCode);
            }
            params.put("sendValidateCode", home.loginMode);
            home.getViewModel().checkAccount(phone ? 1 : 0, account, params, true);
        } else if (activity instanceof LoginVerifyActivity) {
            params.put("sendValidateCode", 1);
            ((LoginVerifyActivity) activity).getViewModel().checkLogin(params, activity.getEmail(), loginType, areaCode, true);
        } else if (activity instanceof SignUpActivity) {
            params.put("sendValidateCode", 1);
            ((SignUpActivity) activity).getViewModel().checkLogin(activity.getEmail(), loginType, areaCode, true, params);
        }
    }
}
