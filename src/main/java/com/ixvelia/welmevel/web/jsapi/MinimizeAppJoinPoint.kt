/*
 * Packages one intercepted minimizeApp call on a UtilsApi receiver for advice code. It holds the
 * receiver, argument array, declaring class, name and JVM descriptor given at construction.
 * proceed replays the call with two arguments taken from an array, and the descriptor is decoded
 * into Class objects only when parameter or return types are requested.
 */
package com.ixvelia.welmevel.web.jsapi

import com.ixvelia.bridge.CompletionHandler
import org.objectweb.asm.Type
import aop.JoinPoint
import aop.MethodSignature
import aop.ProceedingJoinPoint

@Suppress("unused")
class MinimizeAppJoinPoint(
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
     * proceed() reuses the captured args. A null array, fewer than two items, or a second item
     * that is not a handler makes this throw.
     */
    override fun proceed(os: Array<Any>?): Any? {
        // Delegates to the original method body
        (target as UtilsApi).`minimizeApp$aop_woven`(os!![0], os[1] as CompletionHandler?)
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
