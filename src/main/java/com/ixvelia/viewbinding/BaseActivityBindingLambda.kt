package com.ixvelia.viewbinding

import androidx.activity.ComponentActivity
import androidx.viewbinding.ViewBinding

class BaseActivityBindingLambda(
    private val activity: ComponentActivity
) : () -> ViewBinding? {
    /**
     * Every call throws UnsupportedOperationException; callers never get a binding back.
     */
    override fun invoke(): ViewBinding? {
        val inflater = activity.layoutInflater
        // Inflating needs the reified binding type, which only an inlined call site has
        throw UnsupportedOperationException()
    }
}
