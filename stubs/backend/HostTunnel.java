// Stands in for the network between the app and the hosts it names as literals (the widget API
// https://api.service.example of appwidget/network/Config.kt, StubBackend.HOSTS): an HTTP CONNECT
// proxy on the loopback interface that joins every tunnel to the stand-in's HTTPS port, made the
// JVM's default ProxySelector for those hosts only. The app's clients (OkHttp takes the default
// selector) then reach the stand-in with the literal URL unchanged, without a server on port 443.
// Other hosts (localhost, the cached optimal domain) go direct. close() puts the selector and the
// trust store settings back.
package stubs.backend;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class HostTunnel implements AutoCloseable {
    private static final String[] TRUST_PROPS = {"javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword",
            "javax.net.ssl.trustStoreType"};

    private final ServerSocket server;
    private final int targetPort;
    private final ProxySelector previous;
    private final Map<String, String> savedTrust = new HashMap<>();

    private HostTunnel(StubBackend backend) throws IOException {
        if (backend.trustStorePath() == null) throw new IllegalArgumentException("the tunnel joins an HTTPS stand-in");
        targetPort = backend.port();
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        for (String p : TRUST_PROPS) savedTrust.put(p, System.getProperty(p));
        backend.trustInThisJvm();
        previous = ProxySelector.getDefault();
        Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", server.getLocalPort()));
        List<String> hosts = Arrays.asList(StubBackend.HOSTS);
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return List.of(hosts.contains(uri.getHost()) ? proxy : Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        daemon("host-tunnel", this::accept);
    }

    /** Routes the literal hosts to backend (an HTTPS stand-in) and trusts its certificate. */
    public static HostTunnel open(StubBackend backend) throws IOException {
        return new HostTunnel(backend);
    }

    @Override
    public void close() throws IOException {
        ProxySelector.setDefault(previous);
        savedTrust.forEach((p, v) -> {
            if (v == null) System.clearProperty(p);
            else System.setProperty(p, v);
        });
        server.close();
    }

    private static void daemon(String name, Runnable r) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        t.start();
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket client = server.accept();
                daemon("host-tunnel-conn", () -> join(client));
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Reads the CONNECT request up to its blank line, answers 200, then copies both ways. */
    private void join(Socket client) {
        try (Socket c = client; Socket target = new Socket(InetAddress.getLoopbackAddress(), targetPort)) {
            InputStream in = c.getInputStream();
            String head = readHead(in);
            OutputStream out = c.getOutputStream();
            if (!head.startsWith("CONNECT ")) {
                out.write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            out.flush();
            daemon("host-tunnel-up", () -> copy(in, target));
            copy(target.getInputStream(), c);
        } catch (IOException ignored) {
            // the client or the stand-in closed the connection
        }
    }

    /** Byte by byte, so that nothing after the head (the TLS hello) is taken from the stream. */
    private static String readHead(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        int b;
        while ((b = in.read()) != -1) {
            sb.append((char) b);
            if (sb.length() >= 4 && sb.substring(sb.length() - 4).equals("\r\n\r\n")) break;
        }
        return sb.toString();
    }

    private static void copy(InputStream from, Socket to) {
        byte[] buf = new byte[8192];
        try {
            OutputStream out = to.getOutputStream();
            for (int n; (n = from.read(buf)) != -1; ) {
                out.write(buf, 0, n);
                out.flush();
            }
            to.shutdownOutput();
        } catch (IOException ignored) {
            // one side closed
        }
    }
}
