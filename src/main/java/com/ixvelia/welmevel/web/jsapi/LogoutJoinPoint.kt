/*
 * Wraps one logout call for IndicatorAspect. It holds the AccountApi instance, the two bridge
 * arguments, and the method's name and JVM descriptor, and acts as its own signature. proceed,
 * with either the stored or the supplied arguments, runs logoutWoven and returns null.
 */
package com.ixvelia.welmevel.web.jsapi

import aop.Invocable
import aop.JoinPointSignature
import aop.ProceedingJoinPoint
import com.ixvelia.bridge.CompletionHandler
import org.objectweb.asm.Type

class LogoutJoinPoint(
    private val target: Any?,
    private val args: Array<Any?>,
    private val declaringType: Class<*>,
    private val methodName: String,
    private val methodDescriptor: String
) : ProceedingJoinPoint, Invocable {

    override fun proceed(): Any? {
        return proceed(args)
    }

    /**
     * args[0] is passed through untyped, so logoutWoven's own JSONObject check decides whether the
     * parameter is accepted.
     */
    override fun proceed(args: Array<Any?>): Any? {
        (target as AccountApi).logoutWoven(args[0], args[1] as CompletionHandler)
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
        val argTypes = Type.getArgumentTypes(methodDescriptor)
        return Array(argTypes.size) { i -> getTypeClass(argTypes[i]) }
    }

    fun getReturnType(): Class<*>? {
        return getTypeClass(Type.getReturnType(methodDescriptor))
    }

    override fun getSignature(): JoinPointSignature {
        return this
    }

    override fun getTarget(): Any? {
        return target
    }

    fun getThis(): Any? {
        return target
    }
}
