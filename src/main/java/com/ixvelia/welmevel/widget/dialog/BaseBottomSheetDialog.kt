package com.ixvelia.welmevel.widget.dialog

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Base of the app's bottom sheets: a material BottomSheetDialog in the given theme.
 */
open class BaseBottomSheetDialog(context: Context, theme: Int) : BottomSheetDialog(context, theme)
