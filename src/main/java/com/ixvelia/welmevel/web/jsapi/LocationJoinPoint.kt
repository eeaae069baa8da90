/*
 * Join point passed to the aop layer for UtilsApi's woven location method. It holds the target,
 * the arguments and an ASM method descriptor, and it acts as its own signature. proceed calls
 * location$aop_woven directly. The parameter and return classes are parsed from the descriptor
 * each time they are asked for.
 */
package com.ixvelia.welmevel.web.jsapi

import com.ixvelia.bridge.CompletionHandler
import org.objectweb.asm.Type
import aop.JoinPoint
import aop.MethodSignature
import aop.ProceedingJoinPoint

class LocationJoinPoint(
	private val target: Any?,
	private val args: Array<Any?>,
	private val declaringType: Class<*>,
	private val name: String,
	private val methodDescriptor: String
) : ProceedingJoinPoint, JoinPoint {
	fun getThis(): Any? = target
	override fun getTarget(): Any? = target
	override fun getArgs(): Array<Any?> = args
	override fun getSignature(): MethodSignature = this
	override fun proceed(): Any? = proceed(args)
	/**
	 * Needs at least two arguments, and the second must be a CompletionHandler, or the index or
	 * cast throws. The return is always null.
	 */
	override fun proceed(args: Array<Any?>): Any? {
		(target as UtilsApi).`location$aop_woven`(args[0], args[1] as CompletionHandler)
		return null
	}

	fun getDeclaringType(): Class<*> = declaringType

	fun getParameterTypes(): Array<Class<*>> {
		val argumentTypes = Type.getArgumentTypes(methodDescriptor)
		return argumentTypes.map { UtilsApi.getTypeClass(it) }.toTypedArray()
	}

	fun getReturnType(): Class<*> {
		val returnType = Type.getReturnType(methodDescriptor)
		return UtilsApi.getTypeClass(returnType)
	}

	override fun getName(): String = name
}
