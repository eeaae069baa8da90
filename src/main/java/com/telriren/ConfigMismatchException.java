package com.telriren;

import java.util.Arrays;

/** The APK holds the library only for ABIs the device does not support. */
public final class ConfigMismatchException extends RuntimeException {
    public ConfigMismatchException(String libName, String[] abiPriority, String[] names) {
        super(libName + " not found for " + Arrays.toString(abiPriority) + " in " + Arrays.toString(names));
    }
}
