/*
 * Saves and loads objects as Gson JSON text in a named key-value storage.
 */
package app.settings;

import app.events2.ViewUtils2;

import com.google.gson.Gson;
import com.ixvelia.storage.KeyValueStorage;

public abstract class JsonStorage {
    public static final Gson gson = new Gson();

    public static Object loadObject(String str, String str2, Class cls) {
        String stringWithDefault = ViewUtils2.getStorage(str).getStringWithDefault(str2, "");
        // A missing or empty entry gives null, and so does text Gson cannot parse into cls, after
        // its stack trace is printed.
        if (stringWithDefault == null || stringWithDefault.length() == 0) {
            return null;
        }
        try {
            return gson.fromJson(stringWithDefault, cls);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void saveObject(String str, String str2, Object obj) {
        KeyValueStorage storage = ViewUtils2.getStorage(str);
        try {
            storage.putString(str2, gson.toJson(obj));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
