// Stand-in for Google Pay's com.google.android.gms.wallet.contract.TaskResultContracts: the
// activity-result contract that turns a payment-data task into an ApiTaskResult. A task that has
// already finished (every task of the stand-in PaymentsClient) answers at once; one still running
// counts as Google Pay being unavailable, since this build has no Google Pay screen to wait on.
package com.google.android.gms.wallet.contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.PaymentData;

public final class TaskResultContracts {

    public static final class GetPaymentDataResult
            extends ActivityResultContract<Task<PaymentData>, ApiTaskResult<PaymentData>> {

        @Override
        public SynchronousResult<ApiTaskResult<PaymentData>> getSynchronousResult(Context context, Task<PaymentData> task) {
            if (!task.isComplete()) {
                return new SynchronousResult<>(new ApiTaskResult<>(null,
                        new Status(CommonStatusCodes.API_NOT_CONNECTED, "Google Pay is not available")));
            }
            if (task.isSuccessful()) {
                return new SynchronousResult<>(new ApiTaskResult<>(task.getResult(), Status.RESULT_SUCCESS));
            }
            Exception e = task.getException();
            Status status = e instanceof ApiException
                    ? ((ApiException) e).getStatus()
                    : new Status(CommonStatusCodes.INTERNAL_ERROR, e != null ? e.getMessage() : null);
            return new SynchronousResult<>(new ApiTaskResult<>(null, status));
        }

        /** Never reached: every task is answered by getSynchronousResult. */
        @Override
        public Intent createIntent(Context context, Task<PaymentData> task) {
            throw new IllegalStateException("payment task is answered synchronously");
        }

        @Override
        public ApiTaskResult<PaymentData> parseResult(int resultCode, Intent intent) {
            if (resultCode == Activity.RESULT_OK) {
                return new ApiTaskResult<>(PaymentData.getFromIntent(intent), Status.RESULT_SUCCESS);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                return new ApiTaskResult<>(null, new Status(CommonStatusCodes.CANCELED));
            }
            return new ApiTaskResult<>(null, AutoResolveHelper.getStatusFromIntent(intent));
        }
    }

    private TaskResultContracts() {
    }
}
