/*
 * Gathers one upload of device and session details together with a list of NetMonitorInfo records.
 * Every field is private, with a plain getter and setter that do no validation or conversion.
 * Fields therefore start null and hold whatever was last set. All descriptive fields are strings,
 * including intotime, so no time or number parsing happens here.
 */
package com.ixvelia.welmevel.nettrack.entity;

import java.util.List;

public final class ReportedInfo {
    /**
     * setDatas keeps the caller's list object itself, and getDatas hands that same object back.
     * Adding to or clearing that list elsewhere therefore changes what this record holds. It is
     * null until set, so callers iterating it must check first.
     */
    private List<NetMonitorInfo> datas;
    private String bid;
    private String city;
    private String clientip;
    /**
     * country, province, city and location are independent fields, and setting one neither fills
     * nor checks the others.
     */
    private String country;
    private String deviceid;
    private String intotime;
    /**
     * localdns and clientip accept any text, since no address format is checked here, so malformed
     * values pass through unchanged.
     */
    private String localdns;
    private String location;
    private String model;
    private String net;
    private String os;
    private String plat;
    private String project;
    private String province;
    private String sys;
    private String type;
    private String uid;
    /**
     * version is plain text, so ordering two versions by string comparison does not follow numeric
     * order: for example, "10" sorts before "9".
     */
    private String version;

    public final String getBid() {
        return this.bid;
    }

    public final String getCity() {
        return this.city;
    }

    public final String getClientip() {
        return this.clientip;
    }

    public final String getCountry() {
        return this.country;
    }

    public final List<NetMonitorInfo> getDatas() {
        return this.datas;
    }

    public final String getDeviceid() {
        return this.deviceid;
    }

    public final String getIntotime() {
        return this.intotime;
    }

    public final String getLocaldns() {
        return this.localdns;
    }

    public final String getLocation() {
        return this.location;
    }

    public final String getModel() {
        return this.model;
    }

    public final String getNet() {
        return this.net;
    }

    public final String getOs() {
        return this.os;
    }

    public final String getPlat() {
        return this.plat;
    }

    public final String getProject() {
        return this.project;
    }

    public final String getProvince() {
        return this.province;
    }

    public final String getSys() {
        return this.sys;
    }

    public final String getType() {
        return this.type;
    }

    public final String getUid() {
        return this.uid;
    }

    public final String getVersion() {
        return this.version;
    }

    public final void setBid(String str) {
        this.bid = str;
    }

    public final void setCity(String str) {
        this.city = str;
    }

    public final void setClientip(String str) {
        this.clientip = str;
    }

    public final void setCountry(String str) {
        this.country = str;
    }

    public final void setDatas(List<NetMonitorInfo> list) {
        this.datas = list;
    }

    public final void setDeviceid(String str) {
        this.deviceid = str;
    }

    public final void setIntotime(String str) {
        this.intotime = str;
    }

    public final void setLocaldns(String str) {
        this.localdns = str;
    }

    public final void setLocation(String str) {
        this.location = str;
    }

    public final void setModel(String str) {
        this.model = str;
    }

    public final void setNet(String str) {
        this.net = str;
    }

    public final void setOs(String str) {
        this.os = str;
    }

    public final void setPlat(String str) {
        this.plat = str;
    }

    public final void setProject(String str) {
        this.project = str;
    }

    public final void setProvince(String str) {
        this.province = str;
    }

    public final void setSys(String str) {
        this.sys = str;
    }

    public final void setType(String str) {
        this.type = str;
    }

    public final void setUid(String str) {
        this.uid = str;
    }

    public final void setVersion(String str) {
        this.version = str;
    }
}
