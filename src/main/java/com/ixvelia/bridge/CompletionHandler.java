package com.ixvelia.bridge;

import java.io.Serializable;

/**
 * 完成回调，以实现异步操作
 */
public interface CompletionHandler<T> extends Serializable {
    public void complete();
    /**
     * This delivers the final value. setProgressData carries intermediate values of the same type.
     */
    public void complete(T retValue);
    public void setProgressData(T value);

}
