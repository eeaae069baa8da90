/*
 * Callback that receives one value of type T through onValue.
 */
package com.ixvelia.bridge;

public interface OnReturnValue<T> {
        void onValue(T retValue);
}
