// Stand-in for Google Pay's com.google.android.gms.wallet.contract.ApiTaskResult: the outcome of a
// payment task, its result (null unless it succeeded) and its status.
package com.google.android.gms.wallet.contract;

import com.google.android.gms.common.api.Status;

public class ApiTaskResult<T> {
    private final T result;
    private final Status status;

    public ApiTaskResult(T result, Status status) {
        this.result = result;
        this.status = status;
    }

    public T getResult() {
        return result;
    }

    public Status getStatus() {
        return status;
    }
}
