package app.events2;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import com.ixvelia.storage.StorageManager;
import java.nio.charset.StandardCharsets;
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

    /**
     * Keeps value Base64-encoded (UTF-8, no line breaks) under key in the "DunCodeConfig"
     * preferences; a null value removes the key.
     */
    public static void putBase64Preference(Context context, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("DunCodeConfig", Context.MODE_PRIVATE).edit();
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        }
        editor.apply();
    }

    /** The value putBase64Preference stored under key, decoded; null when missing or not Base64. */
    public static String getBase64Preference(Context context, String key) {
        String stored = context.getSharedPreferences("DunCodeConfig", Context.MODE_PRIVATE).getString(key, null);
        if (stored == null) {
            return null;
        }
        try {
            return new String(Base64.decode(stored, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
