package com.telriren;

/**
 * A reflective bridge to one class of the SDK's core, named by its (hidden) class name. The
 * bridge's config decides whether its guarded methods may be called.
 */
public class BridgeTarget extends ReflectiveBridge {
    public BridgeTarget(String className) throws ClassLoadException {
        super(className);
        this.name = className;
        this.config = new SdkConfig();
    }

    /** An encoded string of the SDK, still hidden: the text comes back as it was given. */
    public static String decode(String encoded, int seed) {
        return encoded;
    }
}
