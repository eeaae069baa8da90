// Stands in for the app's backend: points the app at the stand-in server through the app's own
// setting, the cached optimal API domain. TEOApplication.onCreate reads storage "domain_speed",
// key "optimal_domain" (vallanor/domain/OptimalDomainCache.kt) and, when the entry is younger than
// 10 minutes and is an https URL ending in "/", passes it to NetworkConfig.initialize as the base
// URL of every API call. This writes that entry into the app's store (the MMKV store that
// KeyValueStorage uses in 64-bit processes, files under <files dir>/mmkv) before the Application
// is created, and makes the JVM trust the stand-in's certificate.
package stubs.backend;

import android.content.Context;
import android.content.ContextWrapper;

import com.tencent.mmkv.MMKV;

import java.io.File;

public final class AppPointer {
    private AppPointer() {
    }

    /**
     * Writes the stand-in's base URL as the app's cached optimal domain into the store under
     * filesDir (the app's Context.getFilesDir(), e.g. Robolectric's
     * "&lt;package&gt;-dataDir/files" before the Application exists) and trusts its certificate.
     * The Application sets up the same store again when it starts and reads the entry.
     */
    public static void pointAppAt(StubBackend backend, File filesDir) {
        Context files = new ContextWrapper(null) {
            @Override
            public File getFilesDir() {
                filesDir.mkdirs();
                return filesDir;
            }

            @Override
            public Context getApplicationContext() {
                return this;
            }
        };
        MMKV.initialize(files, null);
        MMKV.mmkvWithID("domain_speed").encode("optimal_domain", backend.optimalDomainJson());
        backend.trustInThisJvm();
    }
}
