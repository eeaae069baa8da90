/*
 * Join point wrapping a UtilsApi location call: proceed forwards the first two arguments to
 * location$aop_woven on the target, while the getters expose the stored arguments, name and
 * declaring type. As its own Signature, it turns the method descriptor into classes with
 * UtilsApi.getTypeClass.
 */
package com.ixvelia.welmevel.web.jsapi

import aop.Invocable
import aop.ProceedingJoinPoint
import aop.Signature
import com.ixvelia.bridge.CompletionHandler
import org.objectweb.asm.Type

class UtilsApiJpImpl1(
    private val target: Any,
    private val args: Array<Any?>,
    private val declaringType: Class<*>,
    private val methodName: String,
    private val methodDescriptor: String,
) : ProceedingJoinPoint, Invocable {
    override fun proceed(): Any? {
        return proceed(args)
    }

    /**
     * Works on the given array rather than the stored one; target must be a UtilsApi and args[1] a
     * CompletionHandler or null, or the casts throw. The result is always null.
     */
    override fun proceed(args: Array<Any?>): Any? {
        (target as UtilsApi).`location$aop_woven`((args[0]), (args[1] as CompletionHandler?))
        return null
    }

    override fun getArgs(): Array<Any?> {
        return args
    }

    fun getDeclaringType(): Class<*> {
        return declaringType
    }

    override fun getName(): String {
        return methodName
    }

    fun getParameterTypes(): Array<Class<*>> {
        // Parameter classes follow the descriptor's argument order, one per argument.
        return Type.getArgumentTypes(methodDescriptor).map {
            UtilsApi.getTypeClass(
                it
            )
        }.toTypedArray()
    }

    fun getReturnType(): Class<*> {
        return UtilsApi.getTypeClass(Type.getReturnType(methodDescriptor))
    }

    override fun getSignature(): Signature {
        return this
    }

    override fun getTarget(): Any {
        return target
    }

    fun getThis(): Any {
        return target
    }
}
