package com.ixvelia.bridge;

import java.io.Serializable;

/**
 * 完成回调，以实现异步操作
 */
public interface CompletionHandler extends Serializable {
    public void complete();
    /**
     * Used raw by its Kotlin callers, so the value is an Object. This delivers the final value. setProgressData carries intermediate values of the same type.
     */
    public void complete(Object retValue);
    public void setProgressData(Object value);

}
