package com.ixvelia.welmevel.launcher;

import java.net.URL;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric's runner, except that the app's own classes in the kotlin.* packages (the shipped
 * R8 names such as kotlin.text.r_2, which hold Contexts and show toasts) are loaded inside the
 * sandbox with the rest of the app. Robolectric leaves every kotlin.* class to the outer class
 * loader, where android.content.Context is another class than the app's, so the app's first call
 * into such a class fails with a LinkageError. Library classes of those packages (the Kotlin
 * standard library, from jars) stay outside as before.
 */
public class AppRunner extends RobolectricTestRunner {
    private static final Map<String, Boolean> OWN = new ConcurrentHashMap<>();

    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        InstrumentationConfiguration.Builder b = new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method));
        return new InstrumentationConfiguration(b.classNameTranslations, b.interceptedMethods,
                new ArrayList<>(b.instrumentedPackages), new ArrayList<>(b.instrumentedClasses), b.classesToNotAcquire,
                b.packagesToNotAcquire, b.classesToNotInstrument, b.packagesToNotInstrument, b.classesToNotInstrumentRegex) {
            @Override
            public boolean shouldAcquire(String name) {
                return isAppKotlinClass(name) || super.shouldAcquire(name);
            }
        };
    }

    /** A kotlin.* class compiled from the app's sources (a class file in a folder, not in a jar). */
    static boolean isAppKotlinClass(String name) {
        if (!name.startsWith("kotlin.")) return false;
        return OWN.computeIfAbsent(name, n -> {
            URL url = ClassLoader.getSystemClassLoader().getResource(n.replace('.', '/') + ".class");
            return url != null && "file".equals(url.getProtocol());
        });
    }
}
