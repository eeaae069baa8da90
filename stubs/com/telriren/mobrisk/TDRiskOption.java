// Stand-in for part of the risk SDK's public API (com.telriren.mobrisk, not served): the type the
// app's com.telriren classes name, with the members they call.
package com.telriren.mobrisk;

/** The options the SDK is started with; unset strings are empty and unset numbers 0. */
public class TDRiskOption {
    public String partner = "";
    public String country = "";
    public String appKey = "";
    public String platform = "";
    public String customUrl = "";
    public String domain = "";
    public String appName = "";
    public String channel = "";
    public String collectLevel = "";
    public int httpTimeOut;
    public int blackBoxMaxSize;
    public int waitTime;
    public Object optionsMask;
    public String customMessage;
    public int productType;

    public String getPartner() { return partner; }
    public String getCountry() { return country; }
    public String getAppKey() { return appKey; }
    public String getPlatform() { return platform; }
    public String getCustomUrl() { return customUrl; }
    public String getDomain() { return domain; }
    public String getAppName() { return appName; }
    public String getChannel() { return channel; }
    public String getCollectLevel() { return collectLevel; }
    public int getHttpTimeOut() { return httpTimeOut; }
    public int getBlackBoxMaxSize() { return blackBoxMaxSize; }
    public int getWaitTime() { return waitTime; }
    public Object getOptionsMask() { return optionsMask; }
    public String getCustomMessage() { return customMessage; }
    public int getProductType() { return productType; }
}
