/*
 * Supplies the current value field of a held SdkConfig each time get() is called, so later changes
 * to that field are seen.
 */
package com.telriren;

public final class FieldSupplier implements ValueSupplier2 {
    public final SdkConfig sdkConfig;

    public FieldSupplier(SdkConfig sdkConfig) {
        this.sdkConfig = sdkConfig;
    }

    @Override
    public Object get() {
        return sdkConfig.value;
    }
}
