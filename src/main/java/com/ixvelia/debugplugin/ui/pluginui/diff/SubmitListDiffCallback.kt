/*
 * Extends DiffUtil.Callback, whose five overrides are what DiffUtil.calculateDiff asks for: old
 * and new list sizes, item identity, equal contents and change payloads. None here returns, so a
 * diff computed with it stops at its first query.
 */
package com.ixvelia.debugplugin.ui.pluginui.diff

import androidx.recyclerview.widget.DiffUtil

/**
 * Unused callback; every method throws.
 */
class SubmitListDiffCallback : DiffUtil.Callback() {


    override fun getOldListSize(): Int {
        throw NullPointerException()
    }

    override fun getNewListSize(): Int {
        throw NullPointerException()
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        throw NullPointerException()
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        throw NullPointerException()
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        throw NullPointerException()
    }

}
