package com.telriren;

import java.util.Map;

/**
 * A request built from the device's environment: the subclass gives its state, app id, params,
 * type, endpoint and body.
 */
public abstract class ParamsBase {
    public final DeviceEnvironment environment;

    public ParamsBase(DeviceEnvironment environment) {
        this.environment = environment;
    }

    public abstract int getState();

    public abstract String getAppId();

    public abstract Map getParams();

    public abstract Map getExtraParams();

    public abstract String getType();

    public abstract String getEndpoint();

    public abstract byte[] getBody();
}
