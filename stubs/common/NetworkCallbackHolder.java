// Stand-in for Tencent HTTPDNS's network state (shipped R8-renamed as common.NetworkCallbackHolder):
// whether a network is up, as NetworkCallbackListener last heard.
package common;

public final class NetworkCallbackHolder {
    public volatile boolean available;
}
