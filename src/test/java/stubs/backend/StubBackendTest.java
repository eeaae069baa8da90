package stubs.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixvelia.utils.JsonUtils;
import com.ixvelia.welmevel.city.entity.FlightSearchEntity;
import com.ixvelia.welmevel.login.entity.UserInfoEntity;
import com.ixvelia.welmevel.vallanor.domain.OptimalDomain;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import kotlin.Unit;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The backend stand-in over HTTPS, reached by OkHttp with the JVM's default trust (the setting
 * the launch uses), answers parsed into the app's own entities with the converter's Json options.
 * (The app's network layer does not compile yet, so the requests are built here.)
 */
public class StubBackendTest {
    private static final String[] TRUST_PROPS = {"javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword", "javax.net.ssl.trustStoreType"};
    private final Map<String, String> saved = new HashMap<>();
    private StubBackend backend;
    private OkHttpClient client;
    /** As SerializationConverter.json: unknown keys skipped, nulls coerced to defaults. */
    private final Json json = JsonKt.Json(Json.Default, b -> {
        b.setIgnoreUnknownKeys(true);
        b.setCoerceInputValues(true);
        return Unit.INSTANCE;
    });

    @Before
    public void start() throws Exception {
        for (String p : TRUST_PROPS) saved.put(p, System.getProperty(p));
        backend = StubBackend.start(0);
        backend.trustInThisJvm();
        client = new OkHttpClient();
    }

    @After
    public void stop() {
        backend.stop();
        for (String p : TRUST_PROPS) {
            if (saved.get(p) == null) System.clearProperty(p);
            else System.setProperty(p, saved.get(p));
        }
    }

    private Response post(String base, String path, String body, String locale, boolean encrypted) throws Exception {
        Request.Builder b = new Request.Builder().url(base + path)
                .header("WelmeVel-Locale", locale)
                .post(RequestBody.create(body, MediaType.get("application/json")));
        if (encrypted) b.header("WelmeVel-EncryptKey", "wrapped-key");
        return client.newCall(b.build()).execute();
    }

    @Test
    public void flightSearchFiltersByKeywordAndLanguage() throws Exception {
        // The entry TEOApplication reads as the cached optimal domain points at this server.
        OptimalDomain cached = (OptimalDomain) JsonUtils.INSTANCE.fromJsonClass(backend.optimalDomainJson(), OptimalDomain.class);
        assertTrue(cached.getDomain().startsWith("https://") && cached.getDomain().endsWith("/"));
        assertTrue(System.currentTimeMillis() - cached.getTimestamp() < 600_000L);

        try (Response r = post(cached.getDomain(), "sea_shell/sea_octopus_api/flight/search", "{\"keyWord\":\"tai\"}", "zh-HK", false)) {
            String text = r.body().string();
            // The sign header the app's EncryptionInterceptor checks: MD5 of the body.
            byte[] md5 = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte x : md5) hex.append(String.format("%02x", x & 0xff));
            assertEquals(hex.toString(), r.header("sign"));

            FlightSearchEntity e = json.decodeFromString(FlightSearchEntity.Companion.serializer(), text);
            assertEquals(200, e.getStatus());
            assertEquals(1, e.getBody().getBody().getRl().size());
            FlightSearchEntity.SearchCity city = e.getBody().getBody().getRl().get(0);
            assertEquals("TPE", city.getCityCode());
            assertEquals("台北", city.getCityName());
            assertEquals(2, city.getList().size());
        }
    }

    @Test
    public void loginWithUnreadableBodyIsRefused() throws Exception {
        // The app's bodies are encrypted for the real server's key: the stand-in cannot check the account.
        try (Response r = post(backend.baseUrl(), "sea_shell/sea_whale_api/user/login", "b64-ciphertext", "en-HK", true)) {
            UserInfoEntity e = json.decodeFromString(UserInfoEntity.Companion.serializer(), r.body().string());
            assertEquals(200, r.code());
            assertEquals(4001, e.getStatus());
            assertTrue(e.getMessage().startsWith("Request body unreadable"));
        }
        // A readable body is checked against the accounts: a wrong password is refused.
        try (Response r = post(backend.baseUrl(), "sea_shell/sea_whale_api/user/login",
                "{\"loginName\":\"amy@example.com\",\"password\":\"wrong\"}", "en-HK", false)) {
            UserInfoEntity e = json.decodeFromString(UserInfoEntity.Companion.serializer(), r.body().string());
            assertEquals(4011, e.getStatus());
            assertEquals("Wrong account or password", e.getMessage());
        }
    }
}
