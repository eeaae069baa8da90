// Stand-in for Tencent's com.tencent.mmkv.MMKV. The real library keeps its data in memory-mapped
// files through a native library that a JVM cannot load. This is a small file-backed key-value
// store with the same calls: one file per store id under <files dir>/mmkv (an id that holds a path
// separator is kept in a file named from its digest), values kept as text and
// read back as the asked type (a value that does not parse reads as the default), optional
// per-key expiry in seconds (0 = never).
package com.tencent.mmkv;

import android.content.Context;
import android.util.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class MMKV {
    public static final int ExpireNever = 0;

    private static final String TAG = "MMKV";
    private static final Map<String, MMKV> INSTANCES = new HashMap<>();
    private static File rootDir;

    private final File file;
    private final Map<String, Entry> entries = new LinkedHashMap<>();
    private int defaultExpireSeconds = ExpireNever;

    /** Loads the native library in the real MMKV; there is none here, so it is not called. */
    public interface LibLoader {
        void loadLibrary(String libName);
    }

    public static synchronized String initialize(Context context, LibLoader loader) {
        rootDir = new File(context.getFilesDir(), "mmkv");
        if (!rootDir.isDirectory() && !rootDir.mkdirs()) {
            Log.e(TAG, "cannot create " + rootDir);
        }
        return rootDir.getAbsolutePath();
    }

    /** The same instance for the same id; initialize must have run first. */
    public static synchronized MMKV mmkvWithID(String mmapID) {
        if (rootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        MMKV kv = INSTANCES.get(mmapID);
        if (kv == null) {
            kv = new MMKV(new File(rootDir, fileName(mmapID)));
            INSTANCES.put(mmapID, kv);
        }
        return kv;
    }

    /** The id itself, or, where the id holds a path such as a folder's, a name made from its digest. */
    private static String fileName(String mmapID) {
        return mmapID.indexOf('/') < 0 ? mmapID : UUID.nameUUIDFromBytes(mmapID.getBytes(StandardCharsets.UTF_8)).toString();
    }

    private MMKV(File file) {
        this.file = file;
        load();
    }

    /** Later writes without their own expiry expire after this many seconds (0 = never). */
    public synchronized boolean enableAutoKeyExpire(int expireDurationInSecond) {
        defaultExpireSeconds = Math.max(expireDurationInSecond, 0);
        return true;
    }

    public boolean encode(String key, boolean value) {
        return put(key, String.valueOf(value), defaultExpireSeconds);
    }

    public boolean encode(String key, boolean value, int expireDurationInSecond) {
        return put(key, String.valueOf(value), expireDurationInSecond);
    }

    public boolean encode(String key, int value) {
        return put(key, String.valueOf(value), defaultExpireSeconds);
    }

    public boolean encode(String key, int value, int expireDurationInSecond) {
        return put(key, String.valueOf(value), expireDurationInSecond);
    }

    public boolean encode(String key, long value) {
        return put(key, String.valueOf(value), defaultExpireSeconds);
    }

    public boolean encode(String key, long value, int expireDurationInSecond) {
        return put(key, String.valueOf(value), expireDurationInSecond);
    }

    public boolean encode(String key, float value) {
        return put(key, String.valueOf(value), defaultExpireSeconds);
    }

    public boolean encode(String key, float value, int expireDurationInSecond) {
        return put(key, String.valueOf(value), expireDurationInSecond);
    }

    public boolean encode(String key, double value) {
        return put(key, String.valueOf(value), defaultExpireSeconds);
    }

    public boolean encode(String key, double value, int expireDurationInSecond) {
        return put(key, String.valueOf(value), expireDurationInSecond);
    }

    /** A null value removes the key. */
    public boolean encode(String key, String value) {
        return put(key, value, defaultExpireSeconds);
    }

    public boolean encode(String key, String value, int expireDurationInSecond) {
        return put(key, value, expireDurationInSecond);
    }

    public boolean decodeBool(String key) {
        return decodeBool(key, false);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        String text = get(key);
        return text != null ? Boolean.parseBoolean(text) : defaultValue;
    }

    public int decodeInt(String key) {
        return decodeInt(key, 0);
    }

    public int decodeInt(String key, int defaultValue) {
        try {
            String text = get(key);
            return text != null ? Integer.parseInt(text) : defaultValue;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public long decodeLong(String key) {
        return decodeLong(key, 0L);
    }

    public long decodeLong(String key, long defaultValue) {
        try {
            String text = get(key);
            return text != null ? Long.parseLong(text) : defaultValue;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public float decodeFloat(String key) {
        try {
            String text = get(key);
            return text != null ? Float.parseFloat(text) : 0f;
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    public double decodeDouble(String key) {
        try {
            String text = get(key);
            return text != null ? Double.parseDouble(text) : 0.0;
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    public String decodeString(String key) {
        return get(key);
    }

    public String decodeString(String key, String defaultValue) {
        String text = get(key);
        return text != null ? text : defaultValue;
    }

    /** Keys that hold a value that has not expired. */
    public synchronized String[] allKeys() {
        dropExpired();
        return entries.keySet().toArray(new String[0]);
    }

    public synchronized MMKV remove(String key) {
        if (entries.remove(key) != null) {
            save();
        }
        return this;
    }

    public synchronized void removeValuesForKeys(String[] keys) {
        for (String key : keys) {
            entries.remove(key);
        }
        save();
    }

    public synchronized void clearAll() {
        entries.clear();
        save();
    }

    private synchronized boolean put(String key, String value, int expireSeconds) {
        if (value == null) {
            entries.remove(key);
        } else {
            long expireAt = expireSeconds > 0 ? System.currentTimeMillis() + expireSeconds * 1000L : 0L;
            entries.put(key, new Entry(value, expireAt));
        }
        return save();
    }

    private synchronized String get(String key) {
        Entry entry = entries.get(key);
        if (entry == null) {
            return null;
        }
        if (entry.isExpired(System.currentTimeMillis())) {
            entries.remove(key);
            save();
            return null;
        }
        return entry.value;
    }

    private void dropExpired() {
        long now = System.currentTimeMillis();
        boolean changed = false;
        for (Iterator<Entry> it = entries.values().iterator(); it.hasNext(); ) {
            if (it.next().isExpired(now)) {
                it.remove();
                changed = true;
            }
        }
        if (changed) {
            save();
        }
    }

    /** File layout: entry count, then per entry key bytes, value bytes, expiry time (ms, 0 = never). */
    private void load() {
        if (!file.isFile()) {
            return;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                String key = readText(in);
                String value = readText(in);
                entries.put(key, new Entry(value, in.readLong()));
            }
        } catch (IOException e) {
            Log.e(TAG, "cannot read " + file + ", starting empty", e);
            entries.clear();
        }
    }

    /** Writes a temporary file and renames it over the store, so a failed write keeps the old one. */
    private boolean save() {
        File temp = new File(file.getPath() + ".tmp");
        List<Map.Entry<String, Entry>> snapshot = new ArrayList<>(entries.entrySet());
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(temp))) {
            out.writeInt(snapshot.size());
            for (Map.Entry<String, Entry> e : snapshot) {
                writeText(out, e.getKey());
                writeText(out, e.getValue().value);
                out.writeLong(e.getValue().expireAt);
            }
        } catch (IOException e) {
            Log.e(TAG, "cannot write " + file, e);
            return false;
        }
        return temp.renameTo(file);
    }

    private static String readText(DataInputStream in) throws IOException {
        byte[] bytes = new byte[in.readInt()];
        in.readFully(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private static void writeText(DataOutputStream out, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        out.writeInt(bytes.length);
        out.write(bytes);
    }

    private static final class Entry {
        final String value;
        final long expireAt;

        Entry(String value, long expireAt) {
            this.value = value;
            this.expireAt = expireAt;
        }

        boolean isExpired(long now) {
            return expireAt != 0L && now >= expireAt;
        }
    }
}
