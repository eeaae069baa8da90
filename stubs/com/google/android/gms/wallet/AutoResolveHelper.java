// Stand-in for Google Pay's com.google.android.gms.wallet.AutoResolveHelper: waits for a payment
// task and delivers its outcome to the activity's onActivityResult under the given request code
// (RESULT_OK with the payment data, or RESULT_ERROR with the failure status). There is no Google
// Pay sheet to resolve anything in between.
package com.google.android.gms.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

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
            new Handler(Looper.getMainLooper()).post(() -> deliver(activity, requestCode, resultCode, data));
        });
    }

    /**
     * Hands the result to the activity's onActivityResult on the main thread, as the framework does
     * for a finished request; a finished activity gets nothing.
     */
    private static void deliver(Activity activity, int requestCode, int resultCode, Intent data) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        try {
            Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult",
                    int.class, int.class, Intent.class);
            onActivityResult.setAccessible(true);
            onActivityResult.invoke(activity, requestCode, resultCode, data);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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
