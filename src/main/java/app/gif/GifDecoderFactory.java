package app.gif;

import android.os.Build;

import coil3.decode.i;
import coil3.gif.a_2;
import coil3.util.b_2;

public final class GifDecoderFactory implements b_2 {
    @Override
    public i factory() {
        // API 28 (P) and newer get a_2(0). Older versions get a_2(1).
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? new a_2(0) : new a_2(1);
    }
}
