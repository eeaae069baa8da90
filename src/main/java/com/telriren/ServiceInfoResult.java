package com.telriren;

/** What a service query answered: its value, payload, status and detail. */
public final class ServiceInfoResult {
    public Object value;
    public Object payload;
    public int status;
    public String detail;
}
