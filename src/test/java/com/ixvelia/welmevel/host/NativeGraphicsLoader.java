package com.ixvelia.welmevel.host;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;
import org.robolectric.nativeruntime.DefaultNativeRuntimeLoader;
import org.robolectric.util.inject.Supersedes;

/**
 * Host glue for Robolectric (registered in META-INF/services): loads the native runtime as Robolectric does, then,
 * under native graphics, decodes one picture file on the loading (main) thread. The native runtime sets up its JNI
 * class table (java.io.FileDescriptor, the java.nio buffers) once, on the first call that needs it, from whichever
 * thread makes it, and that first set-up is not safe against a second thread: when the app's Coil loader decoded its
 * first pictures on two worker threads at once, the table was built with the other thread's JNIEnv and the JVM
 * aborted ("JniConstants: Class not found: java/nio/FloatBuffer"). Decoding a file here builds it before any worker.
 */
@Supersedes(DefaultNativeRuntimeLoader.class)
public class NativeGraphicsLoader extends DefaultNativeRuntimeLoader {
    private static boolean primed;

    @Override
    public synchronized void ensureLoaded() {
        super.ensureLoaded();
        if (primed || ConfigurationRegistry.get(GraphicsMode.Mode.class) != GraphicsMode.Mode.NATIVE) return;
        primed = true;
        try {
            File file = File.createTempFile("primer", ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            ImageDecoder.decodeBitmap(ImageDecoder.createSource(file));
            file.delete();
        } catch (IOException e) {
            throw new IllegalStateException("native graphics: the first picture decode failed", e);
        }
    }
}
