package com.ixvelia.welmevel.host;

import org.robolectric.config.AndroidConfigurer;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Interceptors;
import org.robolectric.internal.bytecode.ShadowProviders;

/**
 * Host glue for Robolectric (registered in META-INF/services): the app keeps some of its own classes
 * in kotlin.* packages (kotlin.text.AppHelpersKt, kotlin.reflect.full.a_2 ...). Robolectric leaves every
 * kotlin.* class to the outer class loader, where those app classes would then load a second copy of the
 * app and of android.*; here the sandbox loads kotlin.* itself, as it does the rest of the app.
 */
public class AppClassesConfigurer extends AndroidConfigurer {
    public AppClassesConfigurer(ShadowProviders shadowProviders) {
        super(shadowProviders);
    }

    @Override
    public void configure(InstrumentationConfiguration.Builder builder, Interceptors interceptors) {
        super.configure(builder, interceptors);
        builder.packagesToNotAcquire.remove("kotlin.");
    }
}
