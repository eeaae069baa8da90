/*
 * Stores one intercepted UtilsApi.getDeviceInfo call as a join point for advice. The captured
 * target and arguments drive proceed(), and the captured JVM descriptor is parsed when parameter
 * or return types are requested, with UtilsApi.getTypeClass turning ASM types into classes.
 */
package com.ixvelia.welmevel.web.jsapi

import aop.Invocable
import aop.ProceedingJoinPoint
import aop.Signature
import com.ixvelia.bridge.CompletionHandler
import org.objectweb.asm.Type

/** Join point for UtilsApi.getDeviceInfo; proceed() runs the original method body. */
class UtilsApiJPImpl5(
    private val target: Any?,
    private val args: Array<Any>,
    val declaringType: Class<*>,
    private val name: String,
    private val methodDescriptor: String
) : ProceedingJoinPoint, Invocable {

    override fun proceed(): Any? {
        return proceed(args)
    }

    /**
     * Two or more arguments are required, the second null or a CompletionHandler; a target of any
     * other type than UtilsApi fails the cast, and the result is null every time.
     */
    override fun proceed(args: Array<Any>): Any? {
        ((target) as UtilsApi).`getDeviceInfo$aop_woven`(args[0], args[1] as CompletionHandler?)
        return null
    }

    override fun getArgs(): Array<Any> {
        return args
    }

    override fun getName(): String {
        return name
    }

    override fun getSignature(): Signature {
        return this
    }

    override fun getTarget(): Any? {
        return target
    }

    fun getThis(): Any? {
        return target
    }

    fun getParameterTypes(): Array<Class<*>?> {
        val types = Type.getArgumentTypes(methodDescriptor)
        val clses = arrayOfNulls<Class<*>>(types.size)
        for (i in types.indices) {
            clses[i] = UtilsApi.getTypeClass(types[i])
        }
        return clses
    }

    /**
     * Only the part of the descriptor after the closing parenthesis is used, so "(I)V" yields the
     * void type for UtilsApi.getTypeClass.
     */
    fun getReturnType(): Class<*>? {
        return UtilsApi.getTypeClass(Type.getReturnType(methodDescriptor))
    }
}
