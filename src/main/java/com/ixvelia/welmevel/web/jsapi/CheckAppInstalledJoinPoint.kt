/*
 * Carries one intercepted checkAppInstalled call for advice code, with the target, argument array,
 * declaring class, name and JVM method descriptor fixed at construction. Advice can read them
 * directly or through getSignature, which returns this same object, then call proceed to reach the
 * woven method.
 */
package com.ixvelia.welmevel.web.jsapi

import aop.Invocable
import aop.ProceedingJoinPoint
import aop.Signature2
import com.ixvelia.bridge.CompletionHandler
import org.objectweb.asm.Type

class CheckAppInstalledJoinPoint(
    private val target: Any?,
    private val args: Array<Any?>,
    val declaringType: Class<*>,
    private val name: String,
    private val methodDescriptor: String
) : ProceedingJoinPoint, Invocable {
    val parameterTypes: Array<Class<*>>
        get() = Type.getArgumentTypes(methodDescriptor).map { UtilsApi.getTypeClass(it) }.toTypedArray()

    val returnType: Class<*>
        get() = UtilsApi.getTypeClass(Type.getReturnType(methodDescriptor))

    override fun getSignature(): Signature2 = this

    override fun getTarget(): Any? = target

    override fun getArgs(): Array<Any?> = args

    override fun getName(): String = name

    fun getThis(): Any? {
        return target
    }

    override fun proceed(): Any? {
        // This reuses the constructor's array, so edits made to it through getArgs are seen here.
        return proceed(args)
    }

    // Runs the original method body without the advice.
    override fun proceed(args: Array<Any?>): Any? {
        (target as UtilsApi).checkAppInstalledWoven(args[0], args[1] as CompletionHandler)
        return null
    }
}
