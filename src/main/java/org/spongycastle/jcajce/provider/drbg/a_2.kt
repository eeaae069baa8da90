package org.spongycastle.jcajce.provider.drbg

import java.security.PrivilegedAction

/**
 * The shipped (R8) name of the privileged class lookup: run() loads the named class through the
 * system class loader, or gives null when it is not there. kind is the merged-lambda id.
 */
class a_2(private val className: String, private val kind: Int) : PrivilegedAction<Class<*>?> {
    override fun run(): Class<*>? = try {
        Class.forName(className)
    } catch (e: Exception) {
        null
    }
}
