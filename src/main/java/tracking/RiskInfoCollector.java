/*
 * Gathers device and session details into a URL-encoded query string and passes it, with a
 * client-info URL, to HttpStatusTask. start() must run first: it stores the application context, a
 * fixed shop domain, the cart id, the connectivity manager and the request sender, then launches
 * AdIdFetchTask. sendClientInfo then chains buildQuery, which reads those fields, and postData.
 * The cookie, IP address, page id, source and request sender are static, so every instance shares
 * them. readFile and writeStartupFile keep small key=value records in the app's private file
 * storage.
 */
package tracking;

import callback.GuestsCallback;

import app.callback2.ResponseHandler;

import network.telemetry.AdIdFetchTask;
import network.telemetry.HttpStatusTask;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Objects;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Collects device and session details and reports them to Riskified.
 */
public final class RiskInfoCollector {
    public static String ipAddress;
    public static String riskifiedCookie;
    public static String source = "android";
    /**
     * This field is static, so a page id made by one instance is reused by another instance's
     * "/update" query.
     */
    public static String pageId;
    public static boolean enabled;
    public static boolean ready;
    public static GuestsCallback requestSender;
    public static RiskInfoCollector instance;
    
    /**
     * Set by start() and cast to Context by buildQuery, readFile and writeStartupFile, which throw
     * while it is still null.
     */
    public Object context;
    public Object shopDomain;
    public Serializable cartId;
    public Serializable store;
    public Object messages;
    /**
     * Zero means no latency has been recorded, and buildQuery then leaves out sdk_lat.
     */
    public long sdkLatency;
    public Object connectivityManager;
    /** The device report BeaconTask builds (a query string). */
    public Object extra;

    /**
     * messages gets its ResponseHandler here, and start() later wraps it in the GuestsCallback
     * request sender.
     */
    public RiskInfoCollector() {
        this.messages = new ResponseHandler(19);
        this.sdkLatency = 0L;
    }

    // Leaves every field at its default value.
    public RiskInfoCollector(int i) {
    }

    /**
     * Joins every line of a private app file and drops the line breaks, so "a\nb" reads back as
     * "ab". A missing file or a read error gives null. The stream is closed on every path, and any
     * other throwable is rethrown.
     */
    public static String readFile(RiskInfoCollector collector, String filename) {
        FileInputStream fis = null;
        try {
            fis = ((Context) collector.context).openFileInput(filename);
            InputStreamReader isr = new InputStreamReader(fis);
            BufferedReader reader = new BufferedReader(isr);
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            String content = sb.toString();
            if (fis != null) {
                try { fis.close(); } catch (IOException e) { }
            }
            return content;
        } catch (IOException e) {
            if (fis != null) {
                try { fis.close(); } catch (IOException inner) {}
            }
            return null;
        } catch (Throwable th) {
            if (fis != null) {
                try { fis.close(); } catch (IOException inner) {}
            }
            throw th;
        }
    }

    /**
     * Must run before buildQuery, postData, readFile or writeStartupFile, since they read the
     * fields set here. The application context is stored rather than the one passed in.
     */
    public void start(Context context, String cartId) {
        this.context = context.getApplicationContext();
        this.shopDomain = "storefront.example";
        this.cartId = cartId;
        ResponseHandler responseHandler = (ResponseHandler) this.messages;
        this.connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        this.requestSender = new GuestsCallback(responseHandler, 15);
        new AdIdFetchTask(this).execute(new Void[0]);
    }

    /**
     * Builds name=value pairs joined by '&' and passes each text value through encode, so null
     * fields become empty values.
     */
    public String buildQuery(String path) {
        // Any path except "/update" gets a fresh six-character id, and "/update" reuses the
        // current id if there is one. For example, "/home" makes a new id and a following
        // "/update" keeps it.
        if (this.pageId == null || !"/update".equals(path)) {
            this.pageId = UUID.randomUUID().toString().substring(0, 6);
        }
        // The raw offset in milliseconds divided by 60000 gives minutes; UTC+2 gives 7200000 /
        // 60000 = 120. Daylight saving is not included in the raw offset.
        int timezoneOffsetMinutes = TimeZone.getDefault().getRawOffset() / 60000;
        StringBuilder builder = new StringBuilder();
        builder.append("timezone=").append(timezoneOffsetMinutes).append("&");
        builder.append("href=").append(encode(path)).append("&");
        builder.append("riskified_cookie=").append(encode(this.riskifiedCookie)).append("&");
        builder.append("cart_id=").append(encode((String) this.cartId)).append("&");
        builder.append("shop=").append(encode((String) this.shopDomain)).append("&");
        builder.append("page_id=").append(encode(this.pageId)).append("&");
        Configuration config = ((Context) this.context).getResources().getConfiguration();
        builder.append("lang=").append(encode(config.locale.toString())).append("&");
        String connectionType = "other";
        // With no active network caps is null and the first hasCapability call throws; the catch
        // keeps "other". "other" also stays when no listed transport matches.
        try {
            ConnectivityManager manager = (ConnectivityManager) this.connectivityManager;
            NetworkCapabilities caps = manager.getNetworkCapabilities(manager.getActiveNetwork());
            // Capability 12 is internet access, 16 is a validated connection.
            if (!caps.hasCapability(12)) {
                connectionType = "NO_INTERNET";
            } else if (!caps.hasCapability(16)) {
                connectionType = "NO_INTERNET";
            } else if (caps.hasTransport(0)) {
                connectionType = "mobile";
            } else if (caps.hasTransport(1) || caps.hasTransport(5)) {
                connectionType = "wifi";
            } else if (caps.hasTransport(2)) {
                connectionType = "bluetooth";
            } else if (caps.hasTransport(3)) {
                connectionType = "wired";
            } else if (caps.hasTransport(4)) {
                connectionType = "vpn";
            }
        } catch (Exception e) {
            e.getMessage();
        }
        builder.append("con_type=").append(encode(connectionType)).append("&");
        String roamingStatus = "false";
        // The labeled block lets a failed lookup skip the roaming test and keep "false".
        roaming:
        {
            NetworkCapabilities caps;
            try {
                ConnectivityManager manager = (ConnectivityManager) this.connectivityManager;
                caps = manager.getNetworkCapabilities(manager.getActiveNetwork());
            } catch (Exception e) {
                e.getMessage();
                break roaming;
            }
            // Capability 18 means the network is not roaming.
            if (caps != null && !caps.hasCapability(18)) {
                roamingStatus = "true";
            }
        }
        builder.append("roaming=").append(encode(roamingStatus)).append("&");
        builder.append("source=").append(encode(this.source)).append("&");
        builder.append("version=").append(encode("1.11.0"));
        // version is the last pair appended, so sdk_lat carries its own leading '&'.
        if (this.sdkLatency != 0L) {
            builder.append("&sdk_lat=").append(this.sdkLatency);
        }
        return builder.toString();
    }

    /**
     * Returns "" for null and falls back to the raw value if UTF-8 is rejected.
     */
    public String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.getMessage();
            return value;
        }
    }

    /**
     * Joins endpoint and url with '?', so url should already be the encoded query from buildQuery.
     * Every exception is swallowed, so the caller gets no sign of failure.
     */
    public void postData(String url, String endpoint) {
        try {
            GuestsCallback sender = this.requestSender;
            String[] args = new String[]{endpoint + "?" + url};
            // Fails here when start() has not run yet.
            Object handler = sender.host;
            new HttpStatusTask().execute(args);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Mode 0 opens the file privately and replaces any earlier content. "rxbeacon_startup" stores
     * the cart id as the token and any other name stores the shared IP address; both add the
     * current time in milliseconds. Write errors are ignored once the stream is closed.
     */
    public void writeStartupFile(String filename) {
        FileOutputStream fos = null;
        try {
            fos = ((Context) this.context).openFileOutput(filename, 0);
            StringBuilder sb = new StringBuilder();
            if (filename.equals("rxbeacon_startup")) {
                sb.append("token=").append((String) this.cartId).append("&time=").append(System.currentTimeMillis());
            } else {
                sb.append("ip=").append(this.ipAddress).append("&time=").append(System.currentTimeMillis());
            }
            fos.write(sb.toString().getBytes());
            Context ctx = (Context) this.context;
            Objects.toString(ctx.getFilesDir());
            if (fos != null) {
                try { fos.close(); } catch (IOException e) { }
            }
        } catch (IOException e) {
            if (fos != null) {
                try { fos.close(); } catch (IOException inner) { }
            }
        } catch (Throwable th) {
            if (fos != null) {
                try { fos.close(); } catch (IOException inner) { }
            }
            throw th;
        }
    }

    /**
     * Nothing is sent while the shared cookie is null, and failures in building or sending are
     * swallowed.
     */
    public void sendClientInfo(String url) {
        if (this.riskifiedCookie != null) {
            try {
                String data = buildQuery(url);
                postData(data, "https://c.riskified.com/client_infos.json");
            } catch (Exception e) {
            }
        }
    }
}
