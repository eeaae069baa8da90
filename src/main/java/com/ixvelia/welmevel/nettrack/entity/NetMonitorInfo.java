/*
 * Holds one set of timing figures and text fields as a mutable bean. Each field has a matching
 * getter and setter that only copy the reference, so every value starts null and any value, null
 * included, is accepted. The url field sits below its getter, which Java allows and which changes
 * nothing because it has no initializer.
 */
package com.ixvelia.welmevel.nettrack.entity;

public final class NetMonitorInfo {
    /**
     * The timing fields are boxed Long, so an unset value (null) stays distinct from a measured 0.
     * Code that unboxes them must check for null first.
     */
    private Long dnstime;
    /**
     * extend is stored as plain text, and this class neither builds nor parses it.
     */
    private String extend;
    private Long fptime;
    private Long resptime;

    private String st;
    private Long rptime;
    private Long ssltime;

    private Long tcptime;
    /**
     * status and st are separate fields, and setting one never changes the other.
     */
    private String status;
    private String tls;
    public final Long getDnstime() {
        return this.dnstime;
    }

    public final String getExtend() {
        return this.extend;
    }

    public final Long getFptime() {
        return this.fptime;
    }

    public final Long getResptime() {
        return this.resptime;
    }

    public final Long getRptime() {
        return this.rptime;
    }

    public final Long getSsltime() {
        return this.ssltime;
    }

    public final String getSt() {
        return this.st;
    }

    public final String getStatus() {
        return this.status;
    }

    public final Long getTcptime() {
        return this.tcptime;
    }

    public final String getTls() {
        return this.tls;
    }

    public final void setDnstime(Long j) {
        this.dnstime = j;
    }

    public final void setExtend(String str) {
        this.extend = str;
    }

    public final void setFptime(Long l) {
        this.fptime = l;
    }

    public final void setResptime(Long l) {
        this.resptime = l;
    }

    public final void setRptime(Long l) {
        this.rptime = l;
    }

    public final void setSsltime(Long l) {
        this.ssltime = l;
    }

    public final void setSt(String str) {
        this.st = str;
    }

    public final void setStatus(String str) {
        this.status = str;
    }

    public final void setTcptime(Long l) {
        this.tcptime = l;
    }

    public final void setTls(String str) {
        this.tls = str;
    }

    public final String getUrl() {
        return this.url;
    }

    private String url;

    public final void setUrl(String str) {
        this.url = str;
    }
}
