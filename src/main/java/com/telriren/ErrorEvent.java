package com.telriren;

import android.util.Log;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A failure of the risk SDK (a code and its message, with the loader's params at that moment),
 * written to the log when it runs on the SDK's executor.
 */
public final class ErrorEvent implements Runnable {
    public final Map params;
    public final String name;
    public final String tag;
    public final String path;
    public final int type;
    public final String extra;
    public final int code;
    public final String message;

    /** The params are copied, so the caller may clear its map once the event is made. */
    public ErrorEvent(Map params, String name, String tag, String path, int type, String extra, int code,
            String message) {
        this.params = params == null ? new HashMap() : new HashMap(params);
        this.name = name;
        this.tag = tag;
        this.path = path;
        this.type = type;
        this.extra = extra;
        this.code = code;
        this.message = message;
    }

    public final JSONObject toJson() {
        JSONObject json = new JSONObject(params);
        try {
            json.put("code", code);
            json.put("message", message);
            json.put("name", name);
            json.put("path", path);
        } catch (Exception ignored) {
        }
        return json;
    }

    @Override
    public final void run() {
        Log.w("ErrorEvent", toJson().toString());
    }
}
