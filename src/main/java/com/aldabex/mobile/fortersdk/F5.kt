package com.aldabex.mobile.fortersdk

/** Text of one SessionToken exception code: the step, then ":" and the outcome when there is one. */
object F5 {
    @JvmField
    val a: (Map.Entry<M_2, X5_2?>) -> CharSequence = { entry ->
        entry.value?.let { "${entry.key.name}:${it.name}" } ?: entry.key.name
    }
}
