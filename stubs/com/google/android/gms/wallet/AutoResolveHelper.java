// Stand-in for Google Pay's com.google.android.gms.wallet.AutoResolveHelper: waits for a payment
// task and delivers its outcome to the activity's onActivityResult under the given request code
// (RESULT_OK with the payment data, or RESULT_ERROR with the failure status).
package com.google.android.gms.wallet;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

public final class AutoResolveHelper {
    public static final int RESULT_ERROR = 1;

    private static final String EXTRA_STATUS = "com.google.android.gms.common.api.AutoResolveHelper.status";

    public static <T> void resolveTask(Task<T> task, Activity activity, int requestCode) {
        task.addOnCompleteListener(completed -> {
            Intent data = new Intent();
            int resultCode;
            if (completed.isSuccessful() && completed.getResult() instanceof PaymentData) {
                data.putExtra(PaymentData.EXTRA_KEY, ((PaymentData) completed.getResult()).toJson());
                resultCode = Activity.RESULT_OK;
            } else {
                data.putExtra(EXTRA_STATUS, statusOf(completed.getException()));
                resultCode = RESULT_ERROR;
            }
            PendingIntent pending = activity.createPendingResult(requestCode, data,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            try {
                pending.send(resultCode);
            } catch (PendingIntent.CanceledException ignored) {
                // The activity is gone; nobody is waiting for the result.
            }
        });
    }

    /** Null when the intent carries no status. */
    public static Status getStatusFromIntent(Intent data) {
        return data != null ? data.getParcelableExtra(EXTRA_STATUS) : null;
    }

    static Status statusOf(Exception exception) {
        if (exception instanceof ApiException) {
            return ((ApiException) exception).getStatus();
        }
        return new Status(CommonStatusCodes.INTERNAL_ERROR,
                exception != null ? exception.getMessage() : null);
    }

    private AutoResolveHelper() {
    }
}
