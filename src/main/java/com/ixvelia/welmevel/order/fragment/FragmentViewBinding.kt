package com.ixvelia.welmevel.order.fragment

import android.view.View
import androidx.fragment.app.Fragment
import com.ixvelia.viewbinding.FragmentBindingProperty
import com.ixvelia.welmevel.order.databinding.FragmentOrderBinding
import kotlin.properties.ReadOnlyProperty

/**
 * The order fragment's binding delegate. FragmentBindingProperty calls FragmentOrderBinding's
 * static bind(View) (the class passed here) on first use and drops the binding with the view.
 */
@Suppress("UNUSED_PARAMETER")
fun Fragment.viewBinding(bind: (View) -> FragmentOrderBinding): ReadOnlyProperty<Fragment, FragmentOrderBinding> =
    FragmentBindingProperty(FragmentOrderBinding::class.java)
