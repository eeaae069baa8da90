// Stand-in for Tencent HTTPDNS's lookup parameters (R8-renamed into app.task): what one lookup
// asks for, built by LookupParamsBuilder.
package app.task;

public final class LookupParams {
    public String domain;
}
