// Stands in for the fraud SDK's hosts (cdn.tracker-sdk.example, api.tracker-sdk.example): the
// remote configuration file mob/v3/<site>/prop.json (gzipped JSON, as the SDK reads it) and the
// event endpoints v1/data, v1/connect and v1/error. The configuration names this server, as it was
// reached, as the SDK's API host; events are kept as received (Store.received("sdk")).
package stubs.backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

final class SdkPaths {
    private SdkPaths() {
    }

    static void register(Map<String, StubBackend.Handler> routes) {
        routes.put("mob/v3/*", SdkPaths::configuration);
        StubBackend.Handler event = (r, s) -> {
            s.receive("sdk", r);
            return Res.json(200, new LinkedHashMap<String, Object>());
        };
        routes.put("v1/data", event);
        routes.put("v1/connect", event);
        routes.put("v1/error", event);
    }

    /**
     * The site's configuration: the global feature is on and points the API URLs at this server
     * (the origin the request came in on); a request without the site in its path or without its
     * user parameter is refused.
     */
    private static Res configuration(Req r, Store s) throws IOException {
        String[] parts = r.path.split("/");
        if (parts.length != 4 || !"prop.json".equals(parts[3]) || r.param("u") == null) {
            return Res.fail(400, "site and user required");
        }
        String origin = r.origin.endsWith("/") ? r.origin.substring(0, r.origin.length() - 1) : r.origin;
        Map<String, Object> keys = new LinkedHashMap<>();
        keys.put("baseApiUrl", origin + "/v1");
        keys.put("errorReportingApiUrl", origin + "/v1/error");
        Map<String, Object> global = new LinkedHashMap<>();
        global.put("featureName", "globalConfiguration");
        global.put("featureType", "config");
        global.put("priority", "true");
        global.put("keysOverride", keys);
        List<Object> features = new ArrayList<>();
        features.add(global);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(bytes)) {
            gz.write(Json.write(features).getBytes(StandardCharsets.UTF_8));
        }
        return Res.bytes(200, "application/octet-stream", bytes.toByteArray());
    }
}
