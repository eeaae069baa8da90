package app.privelio

import android.content.Context
import coil3.n_2
import coil3.s_2
import coil3.u_2

class CoilFactory (val builder: n_2) : u_2 {
    /**
     * The context is not used, and every call builds from the same builder.
     */
    override fun a(context: Context): s_2 {
        return builder.a()
    }

}
