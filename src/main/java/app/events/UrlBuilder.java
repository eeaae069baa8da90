/*
 * Holds a shared instance with a request dispatcher and an SdkSingleton provider. Its static
 * buildPropUrl fills a URL template with the domain, build name, uid, a minute timestamp, a fixed
 * build signature, build number 17 and a random UUID seed.
 */
package app.events;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.UUID;

import com.aldabex.mobile.common.TlsContextFactory;
import app.net.SdkSettings;
import app.request.HttpsConnector;
import app.request.SdkRequestDispatcher;

/**
 * Assembles the URL of the remote configuration file.
 */
public final class UrlBuilder {
    /**
     * A shared static DecimalFormat; DecimalFormat is not thread-safe.
     */
    public static final DecimalFormat minuteFormat = new DecimalFormat("#");
    public static final UrlBuilder instance = new UrlBuilder();
    public volatile String value;
    public final SdkSingleton provider;
    public final SdkRequestDispatcher sender;

    public UrlBuilder() {
        this.sender = new SdkRequestDispatcher(SdkSettings.INSTANCE, new HttpsConnector(TlsContextFactory.INSTANCE));
        this.provider = SdkSingleton.getInstance();
        UrlBuilder.minuteFormat.setRoundingMode(RoundingMode.UP);
    }

    public static String buildPropUrl(String domain, String buildName, String uid)
    {
        long currentTime = System.currentTimeMillis();
        // Integer division gives whole minutes since the epoch; 1700000000000 ms gives 28333333.
        String timestamp = minuteFormat.format(currentTime / 60000);
        String seed = UUID.randomUUID().toString();
        return "https://#SID#.#BD#/mob/v3/#SID#/prop.json?t=#TS#&s=#BS#&u=#UID#&seed=#SEED#&bn=#BNUMBER#"
                .replace("#SID#.", "")
                .replace("#SID#", buildName)
                .replace("#BD#", domain)
                .replace("#UID#", uid)
                .replace("#TS#", timestamp)
                .replace("#BS#", "BUILD_SIGNATURE_PLACEHOLDER")
                .replace("#BNUMBER#", String.valueOf(17))
                .replace("#BNAME#", "3.0.16")
                .replace("#SEED#", seed);
    }
}
