package app.events

import app.annotations.AnnotationIds
import app.request.RequestDispatcher
import app.visitor.NestedArgumentVisitor
import com.linecorp.linesdk.LineApiError
import com.linecorp.linesdk.LineApiResponseCode
import java.io.Serializable
import kotlin.reflect.jvm.internal.impl.load.kotlin.p_2
import kotlin.reflect.jvm.internal.impl.name.b_2
import kotlin.reflect.jvm.internal.impl.name.h

/**
 * The R8-merged holder of two roles. Its SDK reporter role (the Context constructor, the event
 * payloads, signing and dispatch, the alternate host) stands built in app.events.SdkReporter; what
 * stays here is kotlin-reflect's annotation argument visitor, which collects arguments into [headers].
 */
@Suppress("UNCHECKED_CAST")
internal class EventReporter : p_2 {
  @JvmField var headers: Serializable? = null
  @JvmField var responseListener: Any? = null
  @JvmField var session: Any? = null
  @JvmField var requestQueue: Any? = null
  @JvmField var interceptors: Any? = null
  @JvmField var serializers: Any? = null
  @JvmField var domainResolver: Any? = null

  constructor() {
    headers = LineApiResponseCode.SUCCESS
    responseListener = LineApiError.DEFAULT
  }

  constructor(marker: Int)

  override fun H(name: h): kotlin.reflect.jvm.internal.impl.load.kotlin.q_2 {
    return RequestDispatcher(requestQueue as kotlin.reflect.jvm.internal.impl.load.kotlin.g?, name, this)
  }

  /**
   * In the visitor role the fields mean other things: headers is the argument map, interceptors
   * the loader, domainResolver the class id, and session the list that receives the built
   * annotation. The reporter role's fields held a header map and a dispatcher instead.
   */
  override fun i() {
    val arguments = headers as HashMap<h, Any?>
    val loader: kotlin.reflect.jvm.internal.impl.load.kotlin.d =
      interceptors as kotlin.reflect.jvm.internal.impl.load.kotlin.g
    val classId = domainResolver as b_2
    // A container annotation is skipped when the class named by its "value" argument is excluded by the loader.
    var shouldSkip = false
    // A container annotation is dropped when the loader excludes the class named by its "value"
    // argument.
    if (classId.equals(AnnotationIds.valueContainer)) {
      val value = arguments[h.e("value")]
      val classValue: kotlin.reflect.jvm.internal.impl.resolve.constants.g? =
        if (value is kotlin.reflect.jvm.internal.impl.resolve.constants.s_2) value else null
      if (classValue != null) {
        val literal = classValue.a
        val normalClass =
          if (literal is kotlin.reflect.jvm.internal.impl.resolve.constants.q_2) literal else null
        if (normalClass != null) {
          shouldSkip = loader.o(normalClass.a.a)
        }
      }
    }
    if (shouldSkip) return
    // The annotation is also dropped when the loader excludes its own class id.
    if (loader.o(classId)) return

    val annotation = kotlin.reflect.jvm.internal.impl.descriptors.annotations.c_2(
      (serializers as kotlin.reflect.jvm.internal.impl.descriptors.f).f(),
      arguments,
      responseListener as kotlin.reflect.jvm.internal.impl.descriptors.T_2?
    )
    (session as MutableList<Any?>).add(annotation)
  }

  override fun j(
    class_id: b_2,
    parameter_name: h,
  ): p_2 {
    // Each nested annotation collects its arguments into a fresh list, never into this visitor's
    // headers.
    val arguments = ArrayList<Any?>()
    val source = kotlin.reflect.jvm.internal.impl.descriptors.T_2.a_4
    val nested = (requestQueue as kotlin.reflect.jvm.internal.impl.load.kotlin.g).p(class_id, source, arguments)
    val visitor = NestedArgumentVisitor()
    visitor.target = nested
    visitor.parent = this
    visitor.name = parameter_name
    visitor.arguments = arguments
    visitor.delegate = nested
    return visitor
  }

  override fun k(
    name: h,
    class_id: b_2,
    enum_entry_name: h,
  ) {
    // Each argument with the same name overwrites the previous entry.
    val constant = kotlin.reflect.jvm.internal.impl.resolve.constants.i(class_id, enum_entry_name)
    (headers as HashMap<h, Any?>).put(name, constant)
  }

  override fun q(name: h, f: kotlin.reflect.jvm.internal.impl.resolve.constants.f) {
    val constant = kotlin.reflect.jvm.internal.impl.resolve.constants.s_2(
      kotlin.reflect.jvm.internal.impl.resolve.constants.q_2(f)
    )
    (headers as HashMap<h, Any?>).put(name, constant)
  }

  override fun t(
    name: h,
    value: Any?,
  ) {
    val constant = kotlin.reflect.jvm.internal.impl.load.kotlin.g.t(
      requestQueue as kotlin.reflect.jvm.internal.impl.load.kotlin.g?,
      name,
      value
    )
    (headers as HashMap<h, Any?>).put(name, constant)
  }

}
