// Stand-in for the Riskified SDK's com.riskified.android_sdk.otp.WebViewActivity (its one-time
// password web page): project code only casts its host activity to this type and finishes it.
package com.riskified.android_sdk.otp;

import android.app.Activity;

public class WebViewActivity extends Activity {
}
