package layout

/** One attribute of an inflated view that names a resource: the attribute's name and the resource id. */
class AttributeRef {
    @JvmField
    var name: String? = null
    @JvmField
    var resId: Int = 0
}
