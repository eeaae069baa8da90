/*
 * Builds web page addresses by putting HostConfig's web host URL in front of fixed paths and query
 * strings. These values call a method, so they are not compile-time constants. Each is computed
 * once, when the class is initialized, and later host changes are not seen. The verify-code
 * address ends with an empty timestamp parameter for callers to fill in.
 */
package config.urls;

import com.ixvelia.welmevel.base.constants.HostConfig;

public abstract class AgreementUrls {

    public static final String userAgreementUrl = "" + HostConfig.INSTANCE.getWebHostUrl() + "pbase/setpage/agreement?agreementType=1";

    public static final String privacyPolicyUrl = "" + HostConfig.INSTANCE.getWebHostUrl() + "pbase/setpage/agreement?agreementType=2";

    public static final String serviceAgreementUrl = "" + HostConfig.INSTANCE.getWebHostUrl() +"pbase/setpage/agreement?agreementType=1";


    /**
     * 忘记密码
     */
    public static final String forgetPasswordUrl = ""  + HostConfig.INSTANCE.getWebHostUrl() + "pbase/userInfo/ForgetPassword";

    public static final String emailUrl = ""  + HostConfig.INSTANCE.getWebHostUrl() + "pbase/userInfo/email";

    /**
     * 验证码
     */
    public static final String verifyCodeUrl = ""  + HostConfig.INSTANCE.getWebHostUrl() + "pbase/verifycode?needLoading=1&needTitleBar=0&"+"timestamp=";

}
