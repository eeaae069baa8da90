/*
 * Runnable that writes `holder.name` into preferences under a `buildKey`-derived key. It then
 * passes a file in the app's files directory, named by `buildKey`, to `FileHelper.move` along with
 * that name. Any exception is swallowed, so a failure ends the task quietly.
 */
package com.telriren;

import android.content.Context;

import java.io.File;

public final class CacheSyncTask implements Runnable {
    public final StringHolder holder;
    public final Context context;
    public final boolean enabled;

    public CacheSyncTask(StringHolder holder,
                         Context context, boolean enabled) {
        this.holder = holder;
        this.context = context;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        try {
            StringHolder stringHolder = this.holder;
            Context context = this.context;
            boolean enabled = this.enabled;
            // The preference is written before the move, so it stays stored even if the move
            // throws.
            SharedPrefsWriter.putString(context,
                    CacheSyncHelper.buildKey(StringHolder.decode("2e4e4542525e5a5c525253", 71), enabled),
                    stringHolder.name);
            String sdkCacheDir = context.getFilesDir().getAbsolutePath();
            String sdkCacheFileName = CacheSyncHelper.buildKey(StringHolder.decode("5452180f00", 17), enabled);
            FileHelper.move(new File(sdkCacheDir, sdkCacheFileName), stringHolder.name);
        } catch (Exception e) {
        }
    }
}
