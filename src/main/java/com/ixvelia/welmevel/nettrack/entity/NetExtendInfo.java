/*
 * Carries one record of connection details as a mutable bean with nine fields. Each field has a
 * plain getter and setter that copy the reference without any check. So every field stays null
 * until its setter runs, and it then holds whatever was passed, including null.
 */
package com.ixvelia.welmevel.nettrack.entity;

public final class NetExtendInfo {
    private String errorcode;
    private String errorlog;
    private String expensive;
    private String host;
    /**
     * bNo is the only non-text field. Because it is a boxed Integer it can be null, so unboxing it
     * to int without a check throws NullPointerException.
     */
    private Integer bNo;
    private String ipaddr;
    /**
     * isipv6 and expensive are held as text, so this class neither parses them nor limits them to
     * a fixed set of values.
     */
    private String isipv6;
    private String proxy;
    private String route;


    public final Integer getBNo() {
        return this.bNo;
    }

    public final String getErrorcode() {
        return this.errorcode;
    }

    public final String getErrorlog() {
        return this.errorlog;
    }

    public final String getExpensive() {
        return this.expensive;
    }

    public final String getHost() {
        return this.host;
    }

    public final String getIpaddr() {
        return this.ipaddr;
    }

    public final String getIsipv6() {
        return this.isipv6;
    }

    public final String getProxy() {
        return this.proxy;
    }

    public final String getRoute() {
        return this.route;
    }

    public final void setBNo(Integer num) {
        this.bNo = num;
    }

    public final void setErrorcode(String str) {
        this.errorcode = str;
    }

    public final void setErrorlog(String str) {
        this.errorlog = str;
    }

    public final void setExpensive(String str) {
        this.expensive = str;
    }

    public final void setHost(String str) {
        this.host = str;
    }

    public final void setIpaddr(String str) {
        this.ipaddr = str;
    }

    public final void setIsipv6(String str) {
        this.isipv6 = str;
    }

    public final void setProxy(String str) {
        this.proxy = str;
    }

    public final void setRoute(String str) {
        this.route = str;
    }
}
