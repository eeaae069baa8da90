// Stand-in for Flutter's io.flutter.plugin.common.MethodCall: a method name with its arguments.
package io.flutter.plugin.common;

import androidx.annotation.Nullable;

import java.util.Map;

import org.json.JSONObject;

public class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    /**
     * Reads one named argument. Arguments must be a Map or a JSONObject (or null, which gives null);
     * anything else throws ClassCastException, as in Flutter.
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public <T> T argument(String key) {
        if (arguments == null) {
            return null;
        } else if (arguments instanceof Map) {
            return (T) ((Map<?, ?>) arguments).get(key);
        } else if (arguments instanceof JSONObject) {
            return (T) ((JSONObject) arguments).opt(key);
        }
        throw new ClassCastException();
    }
}
