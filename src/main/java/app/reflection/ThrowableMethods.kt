/*
 * Looks up Throwable.addSuppressed once by reflection, in the companion's static initializer, and
 * exposes it as a JVM static field. The field stays null when the runtime's Throwable has no such
 * public method.
 */
package app.reflection

import java.lang.reflect.Method

abstract class ThrowableMethods {

	companion object {
		@JvmField
		val addSuppressedMethod: Method?

		init {
			val methods = Throwable::class.java.methods
			var foundMethod: Method? = null
			for (i in methods.indices) {
				val method: Method = methods[i]
				if (method.name == "addSuppressed") {
					val parameterTypes = method.parameterTypes
					// Requiring exactly one Throwable parameter rules out any other overload with
					// the same name.
					if (parameterTypes.size == 1 && parameterTypes[0] == Throwable::class.java) {
						foundMethod = method
						break
					}
				}
			}
			addSuppressedMethod = foundMethod

			// getSuppressed is searched for, but the result is not kept
			for (i in methods.indices) {
				if (methods[i].name == "getSuppressed") {
					break
				}
			}
		}
	}
}
