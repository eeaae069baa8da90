package com.ixvelia.welmevel.host;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.reflect.Field;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowMediaPlayer;
import sun.misc.Unsafe;

/**
 * Host glue for Robolectric (registered in META-INF/services): a phone's MediaPlayer plays the sounds the app packs
 * (the scan screen's beep, the coins dialog's sound); Robolectric's decodes no file and refuses every source it was
 * not told of (setDataSource throws IllegalArgumentException, which ended the scan screen). Each run's player takes
 * an untold source as a second of sound; a test that tells it of a source, or sets its own provider, still decides.
 * Closing the sound's asset descriptor goes through Robolectric's FileDescriptor interceptor, which reaches into
 * java.io.FileDescriptor: java.io is opened to it once, as the JVM option --add-opens java.base/java.io would.
 */
public class MediaSourcesPlugin implements TestEnvironmentLifecyclePlugin {
    static {
        try {
            Field theUnsafe = Unsafe.class.getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            Unsafe unsafe = (Unsafe) theUnsafe.get(null);
            Field implLookup = MethodHandles.Lookup.class.getDeclaredField("IMPL_LOOKUP");
            MethodHandles.Lookup lookup = (MethodHandles.Lookup) unsafe.getObject(unsafe.staticFieldBase(implLookup), unsafe.staticFieldOffset(implLookup));
            lookup.findVirtual(Module.class, "implAddOpensToAllUnnamed", MethodType.methodType(void.class, String.class))
                    .invoke(Object.class.getModule(), "java.io");
        } catch (Throwable e) {
            throw new IllegalStateException("java.io could not be opened to Robolectric", e);
        }
    }

    @Override
    public void onSetupApplicationState() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }
}
