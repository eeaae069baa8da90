// Stand-in for the Tencent HTTPDNS host item (R8-renamed into package hostitem): one domain the
// DNS config resolves ahead; TEOApplication builds one per domain.
package hostitem;

public final class HostItem {
    public final String host;

    public HostItem(String host) {
        this.host = host;
    }
}
