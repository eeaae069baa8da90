/*
 * Builds an activity's view binding on demand: inflate runs with the activity's layout inflater,
 * and the binding's root becomes the activity's content view.
 */
package com.ixvelia.viewbinding

import android.view.LayoutInflater
import androidx.activity.ComponentActivity
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding

class BaseActivityInflateLambda(
    private val inflate: (LayoutInflater) -> ViewBinding,
    private val activity: ComponentActivity
) : () -> ViewBinding? {
    override fun invoke(): ViewBinding {
        val inflater = activity.layoutInflater
        val binding = inflate.invoke(inflater)
        activity.setContentView(binding.root)
        if (binding is ViewDataBinding) {
            // Only data bindings take a lifecycle owner, which they use to observe with the
            // activity's lifecycle.
            binding.lifecycleOwner = activity
        }
        return binding
    }
}
