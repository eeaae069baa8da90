/*
 * Packages one intercepted performance-track call on a NetworkApi object so that advice can
 * inspect it and then continue it. It keeps the receiver, the arguments and the JVM method
 * descriptor. Parameter and return classes are worked out from that descriptor when asked for, and
 * proceed hands only the first argument to performanceTrackWoven.
 */
package com.ixvelia.welmevel.web.jsapi

import aop.JoinPoint
import aop.MethodSignature
import aop.ProceedingJoinPoint
import org.objectweb.asm.Type

class PerformanceTrackJoinPoint(
    private val target: Any?,
    private val args: Array<Any?>,
    private val declaringType: Class<*>,
    private val methodName: String,
    private val methodDescriptor: String
) : ProceedingJoinPoint, JoinPoint {

    override fun getArgs(): Array<Any?> {
        return args
    }

    fun getDeclaringType(): Class<*> {
        return declaringType
    }

    override fun getName(): String {
        return methodName
    }

    fun getParameterTypes(): Array<Class<*>?> {
        // Parses the descriptor again on each call; a descriptor with no parameters yields an
        // empty array.
        val types = Type.getArgumentTypes(methodDescriptor)
        val parameterTypes = arrayOfNulls<Class<*>>(types.size)
        for (i in types.indices) {
            parameterTypes[i] = BaseJavaApi.getTypeClass(types[i])
        }
        return parameterTypes
    }

    fun getReturnType(): Class<*> {
        return BaseJavaApi.getTypeClass(Type.getReturnType(methodDescriptor))
    }

    /**
     * Signature queries come back to this same object.
     */
    override fun getSignature(): MethodSignature {
        return this
    }

    override fun getTarget(): Any? {
        return target
    }

    /**
     * Returns the same object as getTarget.
     */
    fun getThis(): Any? {
        return target
    }

    override fun proceed(): Any? {
        return proceed(args)
    }

    /**
     * Uses the array it is given, so advice may replace the argument. A cast fails if target is
     * not a NetworkApi, and an empty array throws.
     */
    override fun proceed(args: Array<Any?>): Any? {
        (target as NetworkApi).performanceTrackWoven(args[0])
        // Always null.
        return null
    }
}
