package app.gif;

import android.os.Build;

import coil3.decode.Decoder;
import coil3.gif.AnimatedImageDecoder;
import coil3.gif.GifDecoder;
import coil3.util.DecoderServiceLoaderTarget;

public final class GifDecoderFactory implements DecoderServiceLoaderTarget {
    @Override
    public Decoder.Factory factory() {
        // API 28 (P) and newer decode with the platform's animated image decoder, older versions
        // with Coil's GIF decoder.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? new AnimatedImageDecoder.Factory() : new GifDecoder.Factory();
    }
}
