package loader

import com.tencent.mmkv.MMKV

/**
 * Loads MMKV's native library for MMKV.initialize. The MMKV of this build keeps its data in files
 * and loads no native code, so there is nothing to load.
 */
class NativeLibLoader(@JvmField val kind: Int) : MMKV.LibLoader {
    override fun loadLibrary(libName: String) {
    }
}
