package com.ixvelia.viewbinding

import androidx.activity.ComponentActivity
import androidx.viewbinding.ViewBinding

internal class ActivityBindingLambda(
    private val activity: ComponentActivity,
    private val setContentView: Boolean,
) : () -> ViewBinding? {
    /**
     * Every call throws UnsupportedOperationException, so no binding is ever returned here.
     */
    override fun invoke(): ViewBinding? {
        val layoutInflater = activity.layoutInflater
        // Inflating needs the reified binding type, which only an inlined call site has
        throw UnsupportedOperationException()
    }
}
