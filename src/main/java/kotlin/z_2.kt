package kotlin

/** The shipped (R8) name of the Unit holder. */
object z_2 {
    @JvmField
    val a: Unit = Unit
}
