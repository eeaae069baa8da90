package app.events2;

import com.ixvelia.storage.StorageManager;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import com.ixvelia.utils.AndroidUtils;

/**
 * Small shared helpers.
 */
public final class MiscUtils {
    private MiscUtils() {
    }

    /**
     * "page_type" and "page-type" give "pageType"; a key without '_' or '-' comes back unchanged.
     */
    public static String toCamelCase(String key) {
        if (key == null || (key.indexOf('_') < 0 && key.indexOf('-') < 0)) {
            return key;
        }
        StringBuilder out = new StringBuilder(key.length());
        boolean upper = false;
        for (int i = 0; i < key.length(); i++) {
            char c = key.charAt(i);
            if (c == '_' || c == '-') {
                upper = out.length() > 0;
            } else {
                out.append(upper ? Character.toUpperCase(c) : c);
                upper = false;
            }
        }
        return out.toString();
    }

    /**
     * The logged-in user's info the Me tab keeps (storage "mine_storage", key "key_user_info",
     * DES-encrypted), as JSON; "" when there is none or it cannot be read.
     */
    public static String loadDecryptedUserInfo() {
        String stored = StorageManager.getStorage("mine_storage").getStringWithDefault("key_user_info", "");
        if (stored == null || stored.isEmpty()) {
            return "";
        }
        try {
            return AndroidUtils.INSTANCE.decryptDes(stored, "CHANGEME");
        } catch (Exception e) {
            return "";
        }
    }

    /** Reads the stream to its end (it is not closed). */
    public static byte[] readAllBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
