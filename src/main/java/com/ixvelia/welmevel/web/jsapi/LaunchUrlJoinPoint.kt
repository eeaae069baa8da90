/*
 * Wraps one intercepted launchUrl call on a UtilsApi receiver so advice can inspect it or run it.
 * The constructor captures the receiver, arguments and JVM method descriptor. proceed passes the
 * first two arguments on to the receiver, and the getters expose the captured data, parsing the
 * descriptor again on each call.
 */
package com.ixvelia.welmevel.web.jsapi

import com.ixvelia.bridge.CompletionHandler
import org.objectweb.asm.Type
import aop.JoinPoint
import aop.MethodSignature
import aop.ProceedingJoinPoint

@Suppress("unused")
class LaunchUrlJoinPoint(
    private val target: Any,
    private val args: Array<Any>?,
    private val declaringType: Class<*>,
    private val methodName: String,
    private val methodDescriptor: String
) : ProceedingJoinPoint, JoinPoint {

    override fun proceed(): Any? {
        return proceed(args)
    }

    /**
     * Throws before the call if os is null, has fewer than two items, or holds a second item that
     * is not a CompletionHandler; it always returns null.
     */
    override fun proceed(os: Array<Any>?): Any? {
        // Delegates to the original method body
        (target as UtilsApi).`launchUrl$aop_woven`(os!![0], os[1] as CompletionHandler?)
        return null
    }

    override fun getArgs(): Array<Any>? {
        return args
    }

    fun getDeclaringType(): Class<*> {
        return declaringType
    }

    override fun getName(): String {
        return methodName
    }

    fun getParameterTypes(): Array<Class<*>> {
        val actualTypes = Type.getArgumentTypes(methodDescriptor)
        val parameterTypes = arrayOfNulls<Class<*>>(actualTypes.size)
        for (i in actualTypes.indices) {
            parameterTypes[i] = UtilsApi.getTypeClass(actualTypes[i])
        }
        return parameterTypes as Array<Class<*>>
    }

    fun getReturnType(): Class<*> {
        return UtilsApi.getTypeClass(Type.getReturnType(methodDescriptor))
    }

    /**
     * Returns the join point itself, so signature queries are answered by getName and the
     * descriptor-based getters.
     */
    override fun getSignature(): MethodSignature {
        return this
    }

    override fun getTarget(): Any {
        return target
    }

    fun getThis(): Any {
        return target
    }
}
