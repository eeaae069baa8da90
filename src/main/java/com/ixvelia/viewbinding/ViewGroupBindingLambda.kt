package com.ixvelia.viewbinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

internal class ViewGroupBindingLambda(
    private val group: ViewGroup,
    private val attachToParent: Boolean,
) : () -> ViewBinding? {
    override fun invoke(): ViewBinding? {
        // Uses the group's context so inflation would follow its theme; the call still always
        // throws.
        val inflater: LayoutInflater = LayoutInflater.from(group.context)
        // Inflating needs the reified binding type, which only an inlined call site has
        throw UnsupportedOperationException()
    }
}
