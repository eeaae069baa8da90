// Stand-in for the LINE SDK's com.linecorp.linesdk.ManifestParser: finds an endpoint configuration
// named in the app's manifest (meta-data "com.linecorp.linesdk.envConfig" = a LineEnvConfig class).
package com.linecorp.linesdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.linecorp.linesdk.api.LineEnvConfig;

public class ManifestParser {
    private static final String KEY_ENV_CONFIG = "com.linecorp.linesdk.envConfig";

    /** Null when the manifest names no configuration or the named class cannot be created. */
    public LineEnvConfig parse(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            String className = metaData != null ? metaData.getString(KEY_ENV_CONFIG) : null;
            if (className == null) {
                return null;
            }
            return (LineEnvConfig) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException | ClassCastException e) {
            return null;
        }
    }
}
