/*
 * Creates views for LayoutInflater by reflection and then, for a TextView, reloads text and hint
 * resource references through ResourceUtils.getString. onCreateView resolves the tag to a class
 * name, and createView loads that class and caches its (Context, AttributeSet) constructor. An
 * attribute scan then overwrites text or hint with the looked-up string.
 */
package layout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import java.lang.reflect.Constructor
import resource.ResourceUtils

class TextAttributeInflater : LayoutInflater.Factory2 {

    @JvmField
    val attributeHelper = AttributeHelper()
    @JvmField
    val prefixes = arrayOf("android.widget.", "android.view.", "android.webkit.")

    companion object {
        @JvmField
        val constructorCache = HashMap<String, Constructor<*>>()
        @JvmField
        val constructorSignature = arrayOf(Context::class.java, AttributeSet::class.java)

        @JvmStatic
        fun createView(name: String, context: Context, attrs: AttributeSet): View? {
            var constructor = constructorCache[name] as Constructor<out View>?
            if (constructor == null) {
                try {
                    val clazz = context.classLoader.loadClass(name).asSubclass(View::class.java)
                    constructor = clazz.getConstructor(*constructorSignature)
                    constructorCache[name] = constructor
                } catch (ignored: Throwable) {
                }
            }
            // Any exception from the constructor is caught by runCatching, so createView returns
            // null instead of throwing.
            return constructor?.runCatching {  newInstance(context, attrs) }?.getOrNull()
        }
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        // Returning null leaves this older callback's views to LayoutInflater's own creation.
        return null
    }

    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
        var view: View? = null

        // For "View", the loop tries android.widget.View first, which fails, and then
        // android.view.View. If no prefix works, the bare name is tried next.
        if (-1 == name.indexOf('.')) {
            // If the tag is a single item (ex:TextView) then try the likely Android prefixes.
            for (prefix in prefixes) {
                view = createView(prefix + name, context, attrs)
                if (view != null) {
                    break
                }
            }
        }
        if (view == null) {
            view = createView(name, context, attrs)
        }

        // 对 TextView 的 text / hint 资源引用重新取值
        if (view != null) {
            if (view is TextView) {
                val list = ArrayList<AttributeRef>()
                val attributeCount = attrs.attributeCount
                for (i in 0 until attributeCount) {
                    val attributeName = attrs.getAttributeName(i)
                    if (AttributeHelper.supportedAttributes.contains(attributeName)) {
                        val attributeValue = attrs.getAttributeValue(i)
                        // The text after "@" is parsed as a decimal id, so "@123" gives resId 123.
                        // An id of 0 is not collected.
                        if (attributeValue.startsWith("@")) {
                            val resId = attributeValue.substring(1).toInt()
                            if (resId != 0) {
                                val ref = AttributeRef()
                                ref.name = attributeName
                                ref.resId = resId
                                list.add(ref)
                            }
                        }
                    }
                }
                if (!list.isEmpty()) {
                    for (ref in list) {
                        val refName = ref.name
                        val resId = ref.resId
                        // Only "text" and "hint" are applied. Any other supported name in the list
                        // keeps its inflated value.
                        if (refName == "text") {
                            view.text = ResourceUtils.getString(resId, view.context)
                            continue
                        }
                        if (refName == "hint") {
                            view.hint = ResourceUtils.getString(resId, view.context)
                        }
                    }
                }
            }
        }

        // A null result lets LayoutInflater fall back to creating the view itself.
        return view
    }
}
