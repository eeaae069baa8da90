// Stand-in for the LINE SDK's com.linecorp.linesdk.auth.internal.LineAuthenticationActivity. LINE
// sign-in is not available in this build: the activity closes at once and the login answers
// "cancelled".
package com.linecorp.linesdk.auth.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.linecorp.linesdk.auth.LineAuthenticationConfig;
import com.linecorp.linesdk.auth.LineAuthenticationParams;
import com.linecorp.linesdk.auth.LineLoginResult;

public class LineAuthenticationActivity extends Activity {
    private static final String KEY_RESULT = "authentication_result";

    public static Intent getLoginIntent(Context context, LineAuthenticationConfig config,
                                        LineAuthenticationParams params) {
        return new Intent(context, LineAuthenticationActivity.class);
    }

    /** The result the activity left in its answer; an answer without one is an internal error. */
    public static LineLoginResult getResultFromIntent(Intent intent) {
        if (!"CANCEL".equals(intent.getStringExtra(KEY_RESULT))) {
            return LineLoginResult.internalError("Authentication result is not found.");
        }
        return LineLoginResult.canceled();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(Activity.RESULT_CANCELED, new Intent().putExtra(KEY_RESULT, "CANCEL"));
        finish();
    }
}
