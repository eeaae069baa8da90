// Stands in for the app's backend: the API host https://app.travel.example/ (NetworkConfig base
// URL, replaced at start by the cached optimal domain) and the other hosts the jobs call (widget
// API, domain list, report and log hosts; notes/jobs.md section 7). A small HTTPS server on the
// loopback interface, started by main() or start(port), answering every path family the app's
// request call sites name (one file per part: StartPaths, HomePaths, SearchPaths, OrderPaths,
// AccountPaths, PayPaths, PromoPaths, WidgetPaths, ReportPaths) from the data set under
// stubs/backend/data, computing each answer from the request.
//
// Routing ignores the host, so any host name that reaches this server is served by path. The
// hosts named as literals (widget API, report and log hosts, domain list) are reached only through
// a hosts mapping (writeHostsFile, -Djdk.net.hosts.file) with the server on port 443, or through
// HostTunnel (a CONNECT proxy for those hosts joined to this server).
//
// Pointing the app at it (no first-commit literal changes): TEOApplication.onCreate reads the
// cached optimal domain from storage "domain_speed", key "optimal_domain" (JSON of
// vallanor/domain/OptimalDomain: domain, responseTime, timestamp; used when younger than 10
// minutes, starting with https:// and ending with /) and passes it to NetworkConfig.initialize as
// the base URL. optimalDomainJson() gives that entry for this server; AppPointer writes it into the
// app's store before the Application is created. The certificate is self-signed for localhost,
// 127.0.0.1 and HOSTS; trustInThisJvm() makes the JVM's default trust store accept it (OkHttp's platform trust manager
// reads javax.net.ssl.trustStore), and clientSslContext() gives an SSLContext for direct callers.
//
// What the stand-in cannot read: the app's EncryptionInterceptor (always on in this build)
// encrypts every POST body for the real server's RSA key, so the fields in those bodies are
// unknown here. Answers then rest on the path, the query and the headers (token, locale,
// currency, site, device site, app version): searches answer unfiltered, paging answers one page,
// ad positions and popups answer for the home page, and calls that need a body field (log in, sign
// up, account check and code, invite code, delete order, claim coupon, popup participation, task,
// cashier, card BIN, update site, feed feedback, reverse geocoding) answer status 4001 "request
// body unreadable".
// With a plain JSON body (tests, direct callers) the same paths read the fields and compute fully.
package stubs.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class StubBackend {

    /** One path's computation. */
    public interface Handler {
        Res handle(Req r, Store s) throws Exception;
    }

    private final HttpServer server;
    private final ExecutorService pool;
    private final Store store;
    private final Map<String, Handler> routes = new HashMap<>();
    private final boolean https;
    private final Path trustStore;
    private final String storePassword;

    private StubBackend(HttpServer server, boolean https, Path trustStore, String storePassword) {
        this.server = server;
        this.https = https;
        this.trustStore = trustStore;
        this.storePassword = storePassword;
        this.store = new Store();
        StartPaths.register(routes);
        HomePaths.register(routes);
        SearchPaths.register(routes);
        OrderPaths.register(routes);
        AccountPaths.register(routes);
        PayPaths.register(routes);
        PromoPaths.register(routes);
        WidgetPaths.register(routes);
        ReportPaths.register(routes);
        WebPaths.register(routes);
        SdkPaths.register(routes);
        this.pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::exchange);
        // The server's dispatcher thread takes its daemon flag from the thread that starts it;
        // starting it from a daemon thread keeps it from holding the JVM open.
        Thread starter = new Thread(server::start, "stub-backend-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Certificate material made once per JVM: key store, trust store and their password. */
    private static Path keyStoreFile, trustStoreFile;
    private static String storePass;

    private static synchronized void makeCertificate() throws Exception {
        if (keyStoreFile != null) return;
        Path dir = Files.createTempDirectory("stub-backend");
        String password = Long.toHexString(new SecureRandom().nextLong());
        Path keyStore = dir.resolve("server.p12");
        runKeytool(keyStore, password);
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore.toFile())) {
            ks.load(in, password.toCharArray());
        }
        // A trust store holding only the server certificate, as a trusted-certificate entry.
        KeyStore ts = KeyStore.getInstance("PKCS12");
        ts.load(null, null);
        ts.setCertificateEntry("stub-backend", ks.getCertificate("stub"));
        Path trust = dir.resolve("trust.p12");
        try (OutputStream out = new FileOutputStream(trust.toFile())) {
            ts.store(out, password.toCharArray());
        }
        dir.toFile().deleteOnExit();
        keyStore.toFile().deleteOnExit();
        trust.toFile().deleteOnExit();
        keyStoreFile = keyStore;
        trustStoreFile = trust;
        storePass = password;
    }

    /** Starts the HTTPS server on 127.0.0.1; port 0 picks a free port. */
    public static StubBackend start(int port) throws IOException {
        try {
            makeCertificate();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(keyStoreFile.toFile())) {
                ks.load(in, storePass.toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, storePass.toCharArray());
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            HttpsServer s = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            s.setHttpsConfigurator(new HttpsConfigurator(ctx));
            return new StubBackend(s, true, trustStoreFile, storePass);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("TLS setup failed: " + e, e);
        }
    }

    /** Starts a plain-HTTP server on 127.0.0.1, for callers whose base URL may be http. */
    public static StubBackend startPlain(int port) throws IOException {
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        return new StubBackend(s, false, null, null);
    }

    /**
     * The API, report and log hosts the app names (notes/jobs.md section 7). The certificate
     * names them too, so a client that resolves them to this server (see writeHostsFile) accepts it.
     */
    public static final String[] HOSTS = {"app.travel.example", "www.travel.example", "app.example",
            "api.service.example", "api.t.service.example", "www.travelhub.example", "www.t.travelhub.example",
            "api.reporter.example", "api.tracker.example", "log.example", "logs.example",
            "app.sampletravel.example", "app.t.sampletravel.example", "rcdatarec.example", "translate.example",
            "cdn.tracker-sdk.example", "api.tracker-sdk.example", "static.example"};

    /**
     * Writes a hosts file mapping HOSTS to 127.0.0.1, for a JVM started with
     * -Djdk.net.hosts.file=&lt;file&gt; (read when InetAddress is first used). Those URLs carry no
     * port, so they reach this server only when it listens on 443.
     */
    public static void writeHostsFile(Path file) throws IOException {
        Files.writeString(file, "127.0.0.1 localhost " + String.join(" ", HOSTS) + "\n");
    }

    private static void runKeytool(Path keyStore, String password) throws IOException {
        StringBuilder san = new StringBuilder("SAN=dns:localhost,ip:127.0.0.1");
        for (String h : HOSTS) san.append(",dns:").append(h);
        File keytool = new File(System.getProperty("java.home"), "bin/keytool");
        if (!keytool.canExecute()) throw new IOException("keytool not found at " + keytool);
        ProcessBuilder pb = new ProcessBuilder(keytool.getPath(), "-genkeypair", "-alias", "stub",
                "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=localhost", "-ext", san.toString(),
                "-storetype", "PKCS12", "-keystore", keyStore.toString(),
                "-storepass", password, "-keypass", password);
        pb.redirectErrorStream(true);
        Process p = pb.start();
        byte[] out = p.getInputStream().readAllBytes();
        try {
            if (!p.waitFor(60, TimeUnit.SECONDS) || p.exitValue() != 0) {
                throw new IOException("keytool failed: " + new String(out, StandardCharsets.UTF_8));
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException("interrupted while making the certificate", e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Base URL for the app, e.g. https://localhost:43123/ (ends with "/" as the app requires). */
    public String baseUrl() {
        return (https ? "https" : "http") + "://localhost:" + port() + "/";
    }

    public Store store() {
        return store;
    }

    /** Trust store (PKCS12) holding this server's certificate; null for a plain-HTTP server. */
    public Path trustStorePath() {
        return trustStore;
    }

    public String trustStorePassword() {
        return storePassword;
    }

    /**
     * Makes this JVM's default trust store the one holding this server's certificate, so clients
     * that use the platform trust manager (OkHttp's default, HttpsURLConnection) accept it.
     */
    public void trustInThisJvm() {
        if (trustStore == null) return;
        System.setProperty("javax.net.ssl.trustStore", trustStore.toString());
        System.setProperty("javax.net.ssl.trustStorePassword", storePassword);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    /** An SSLContext that trusts this server, for callers that build their own client. */
    public SSLContext clientSslContext() throws Exception {
        KeyStore ts = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(trustStore.toFile())) {
            ts.load(in, storePassword.toCharArray());
        }
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(ts);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(null, tmf.getTrustManagers(), null);
        return ctx;
    }

    /**
     * The entry TEOApplication reads as the cached optimal domain: write it to storage
     * "domain_speed" under key "optimal_domain" before the Application is created. It is valid
     * for 10 minutes from now.
     */
    public String optimalDomainJson() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("domain", baseUrl());
        m.put("responseTime", 1L);
        m.put("timestamp", System.currentTimeMillis());
        return Json.write(m);
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    private void exchange(HttpExchange ex) throws IOException {
        Res res;
        Req req = null;
        try {
            byte[] body = readAll(ex.getRequestBody());
            Map<String, String> headers = new LinkedHashMap<>();
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k, v.isEmpty() ? "" : v.get(0)));
            String host = ex.getRequestHeaders().getFirst("Host");
            String origin = (https ? "https://" : "http://") + (host == null ? "localhost:" + port() : host) + "/";
            req = new Req(ex.getRequestMethod(), ex.getRequestURI().getPath(), origin,
                    ex.getRequestURI().getRawQuery(), headers, body);
            Handler h = routes.get(req.path);
            // Routes ending in "/*" answer every path below them.
            for (String p = req.path; h == null && p.contains("/"); ) {
                p = p.substring(0, p.lastIndexOf('/'));
                h = routes.get(p + "/*");
            }
            // The pictures the answers name (static.example/.../x.png) are made from their path.
            if (h == null && req.path.matches(".*\\.(png|jpg)")) h = WebPaths::image;
            if (h == null) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("status", 404L);
                m.put("message", "no such path: " + req.path);
                res = Res.json(404, m);
            } else {
                res = h.handle(req, store);
            }
        } catch (Exception e) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("status", 500L);
            m.put("message", "stand-in error: " + e);
            res = Res.json(500, m);
        }
        byte[] out;
        if (res.json != null) {
            Object doc = Store.localize(res.json, req == null ? "en" : req.lang());
            out = Json.write(doc).getBytes(StandardCharsets.UTF_8);
            // The app checks an optional "sign" header: MD5 (hex) of the body as sent.
            ex.getResponseHeaders().set("sign", md5Hex(out));
        } else {
            out = res.bytes == null ? new byte[0] : res.bytes;
        }
        if (req != null) store.logRequest(req, res);
        ex.getResponseHeaders().set("Content-Type", res.contentType);
        ex.sendResponseHeaders(res.httpCode, out.length == 0 ? -1 : out.length);
        if (out.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
        ex.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        in.transferTo(b);
        return b.toByteArray();
    }

    static String md5Hex(byte[] data) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder sb = new StringBuilder();
            for (byte x : d) sb.append(String.format("%02x", x & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Paths this server answers, for the README and tests. */
    public List<String> paths() {
        return routes.keySet().stream().sorted().toList();
    }

    /**
     * Starts the server and waits. Port: first argument, else system property stub.backend.port,
     * else a free port. "--plain" starts plain HTTP instead of HTTPS.
     */
    public static void main(String[] args) throws Exception {
        int port = Integer.getInteger("stub.backend.port", 0);
        boolean plain = false;
        for (String a : args) {
            if ("--plain".equals(a)) plain = true;
            else port = Integer.parseInt(a);
        }
        StubBackend b = plain ? startPlain(port) : start(port);
        System.out.println("stub backend listening at " + b.baseUrl());
        if (b.trustStorePath() != null) {
            System.out.println("trust store " + b.trustStorePath() + " (PKCS12, password " + b.trustStorePassword() + ")");
        }
        System.out.println("optimal_domain entry: " + b.optimalDomainJson());
        Runtime.getRuntime().addShutdownHook(new Thread(b::stop));
        Thread.currentThread().join();
    }
}
