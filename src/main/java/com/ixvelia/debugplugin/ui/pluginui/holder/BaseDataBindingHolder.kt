/*
 * Generic holder typed by a ViewDataBinding, passing null to BaseViewHolder.
 */
package com.ixvelia.debugplugin.ui.pluginui.holder

import androidx.databinding.ViewDataBinding

open class BaseDataBindingHolder<BD : ViewDataBinding?> protected constructor() :
    BaseViewHolder(null)
