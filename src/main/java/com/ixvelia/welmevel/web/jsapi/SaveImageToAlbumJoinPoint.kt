/*
 * Carries one saveImageToAlbum call on a UtilsApi target for an aspect. Accessors expose the
 * stored arguments, the method name and the descriptor-derived types. proceed passes params[0] and
 * a CompletionHandler from params[1] to `saveImageToAlbum$aop_woven`, and it returns null
 * regardless of the outcome.
 */
package com.ixvelia.welmevel.web.jsapi

import aop.Invocable
import aop.ProceedingJoinPoint
import aop.Signature

import com.ixvelia.bridge.CompletionHandler

import org.objectweb.asm.Type

class SaveImageToAlbumJoinPoint(
    private val target: Any,
    private val args: Array<Any>,
    private val declaringType: Class<*>,
    private val methodName: String,
    private val methodDescriptor: String
) : ProceedingJoinPoint, Invocable {
    override fun proceed(): Any? {
        return proceed(args)
    }

    /**
     * Fails with a cast or index error if the target is not a UtilsApi or if params has fewer than
     * two entries.
     */
    override fun proceed(params: Array<out Any>): Any? {
        // Runs the original method body that the aspect wraps
        (target as UtilsApi).`saveImageToAlbum$aop_woven`(params[0], params[1] as CompletionHandler?)
        return null
    }

    override fun getArgs(): Array<Any> {
        return args
    }

    fun getDeclaringType(): Class<*> {
        return declaringType
    }

    override fun getName(): String {
        return methodName
    }

    fun getParameterTypes(): Array<Class<*>?> {
        val types: Array<Type> = Type.getArgumentTypes(methodDescriptor)
        val typeClasses =
            arrayOfNulls<Class<*>>(types.size)
        for (i in types.indices) {
            typeClasses[i] = UtilsApi.getTypeClass(types[i])
        }
        return typeClasses
    }

    /**
     * For a descriptor ending in V, ASM gives the void Type, which getTypeClass then maps.
     */
    fun getReturnType(): Class<*>? {
        return UtilsApi.getTypeClass(Type.getReturnType(methodDescriptor))
    }

    override fun getSignature(): Signature {
        return this
    }

    override fun getTarget(): Any {
        return target
    }

    fun getThis(): Any {
        return this.target
    }

}
