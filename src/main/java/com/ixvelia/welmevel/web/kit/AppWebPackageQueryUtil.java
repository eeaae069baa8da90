/*
 * Checks whether an app is installed by asking PackageManager for its package info, and holds
 * package-name constants for several payment and wallet apps that callers can pass in.
 */
package com.ixvelia.welmevel.web.kit;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 查询Android包名是否已安装
 */
public class AppWebPackageQueryUtil {

    /**
     * Google pay
     */
    public final static String google_pay = "com.google.android.gms";

    /**
     * 微信
     */
    public final static String wechat = "com.tencent.mm";

    /**
     * HSBC pay me
     */
    public final static String pay_me = "hk.com.hsbc.paymefromhsbc";

    /**
     * 支付宝
     */
    public final static String alipay = "com.eg.android.AlipayGphone";

    /**
     * 支付宝（香港）
     */
    public final static String alipay_hk = "hk.alipay.wallet";

    /**
     * Paypal
     */
    public final static String paypal = "com.paypal.android.p2pmobile";

    /**
     * 八达通
     */
    public final static String octopuscards = "com.octopuscards.nfc_reader";

    /**
     * 查询Android包名是否已安装
     */
    private static boolean _queryOneAppInstalled(Context context, String pkgName) {
        if (pkgName.isEmpty()) {
            return false;
        }
        try {
            // getPackageInfo throws NameNotFoundException for an absent package, and that or any
            // other failure is reported as not installed; the returned info is discarded, and only
            // whether the call succeeds matters. On Android 11 and later, a package that is not
            // visible to this app also reads as not installed.
            context.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_SIGNATURES);
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 查询Android包名是否已安装
     */
    public static boolean queryOneAppInstalledBoolean(Context context, String pkgName) {
        // A null context or a null or empty name returns false without touching PackageManager.
        if (null == context) {
            return false;
        }
        if (null == pkgName || pkgName.isEmpty()) {
            return false;
        }
        return _queryOneAppInstalled(context, pkgName);
    }
}
