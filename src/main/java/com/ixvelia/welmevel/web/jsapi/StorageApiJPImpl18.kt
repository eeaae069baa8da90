/*
 * Represents one intercepted StorageApi.putDoubleBody call as a join point built from a target,
 * argument array, declaring type, method name and JVM descriptor. Advice reads these through the
 * getters and calls proceed to run putDoubleBody; parameter and return types are rebuilt from the
 * descriptor on each request, and getSignature hands back this same object.
 */
package com.ixvelia.welmevel.web.jsapi

import aop.JoinPoint
import aop.MethodSignature
import aop.ProceedingJoinPoint
import com.ixvelia.bridge.CompletionHandler

class StorageApiJPImpl18(
        private var target: Any?,
        private var args: Array<Any?>,
        private var declaringType: Class<*>?,
        private var methodName: String,
        private var methodDescriptor: String
) : ProceedingJoinPoint, JoinPoint {

    /**
     * Reruns the call with the argument array captured at construction, so advice that passes
     * nothing keeps the caller's values.
     */
    override fun proceed(): Any? {
        return proceed(this.args)
    }

    /**
     * Casts target to StorageApi and calls putDoubleBody with arguments[0] and arguments[1]; the
     * array needs at least two slots and the second must be a CompletionHandler, else the index or
     * the cast throws. Always returns null.
     */
    override fun proceed(arguments: Array<Any?>): Any? {
        (target as StorageApi).putDoubleBody(arguments[0], arguments[1] as CompletionHandler)
        return null
    }

    override fun getArgs(): Array<Any?> {
        return this.args
    }

    fun getDeclaringType(): Class<*>? {
        return this.declaringType
    }

    override fun getName(): String {
        return this.methodName
    }

    fun getParameterTypes(): Array<Class<*>?> {
        // For "(Ljava/lang/Object;Lcom/ixvelia/bridge/CompletionHandler;)V", ASM yields two argument
        // types, Object then CompletionHandler.
        val types = org.objectweb.asm.Type.getArgumentTypes(this.methodDescriptor)
        val cls = arrayOfNulls<Class<*>>(types.size)
        for (i in types.indices) {
            cls[i] = BaseJavaApi.getTypeClass(types[i])
        }
        return cls
    }

    fun getReturnType(): Class<*> {
        return BaseJavaApi.getTypeClass(org.objectweb.asm.Type.getReturnType(this.methodDescriptor))
    }

    override fun getSignature(): MethodSignature {
        return this
    }

    override fun getTarget(): Any? {
        return this.target
    }

    fun getThis(): Any? {
        return this.target
    }
}
