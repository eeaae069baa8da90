package com.ixvelia.welmevel.widget.dialog

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialog
import com.ixvelia.welmevel.widget.databinding.DialogBubbleLayoutBinding

/**
 * A small bubble with a loading icon over a title (dialog_bubble_layout).
 */
class BubbleDialog(context: Context) : AppCompatDialog(context) {
    val binding = DialogBubbleLayoutBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
