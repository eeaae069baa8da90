/*
 * Fixed-content dialog built entirely in its constructor. It sizes the window to the screen width
 * less an 80dp margin and shows the view binding's root. It loads an image from a URL when one is
 * given, then fills in the title, content and button text. Back press and outside touch cannot
 * cancel it, so closing depends on the button's DialogClickListener or on code outside the class.
 * The binding is created on the first getBinding call, and the same instance is returned
 * afterwards.
 */
package com.ixvelia.welmevel.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;

import com.ixvelia.welmevel.widget.R;
import com.ixvelia.welmevel.widget.databinding.DialogActivityCommonBinding;
import com.ixvelia.imageloader.ExtensionsKt;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class CommonDialog extends Dialog {
    public final Lazy binding$delegate = LazyKt.lazy(new ViewBindingInitializer(this));
    public static final int $stable = 0;

    public CommonDialog(Activity activity, String imageUrl, String title, String content, String buttonText) {
        super(activity);
        // The dialog spans the screen width minus an 80dp margin.
        int horizontalMargin = (int) ((80 * activity.getResources().getDisplayMetrics().density) + 0.5f);
        int dialogWidth = activity.getResources().getDisplayMetrics().widthPixels - horizontalMargin;
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            // Copying the current attributes first keeps the window's other settings and changes
            // only the width.
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = dialogWidth;
            window.setAttributes(layoutParams);
            window.setBackgroundDrawableResource(R.drawable.dialog_universal_bg);
        }
        setContentView(getBinding().root);
        // Read after setContentView so that the root already has layout params to change; the root
        // width then matches the window width.
        getBinding().root.getLayoutParams().width = dialogWidth;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // With a null URL no load happens, so the image view keeps what its layout gives it.
        if (imageUrl != null) {
            ExtensionsKt.load(getBinding().image, imageUrl);
        }
        getBinding().title.setText(title);
        getBinding().content.setText(content);
        getBinding().button.setText(buttonText);
        getBinding().button.setOnClickListener(new DialogClickListener(this, 2));
    }

    public final DialogActivityCommonBinding getBinding() {
        // Lazy's default mode creates the value once under a lock; later calls return the same
        // binding.
        return (DialogActivityCommonBinding) this.binding$delegate.getValue();
    }
}
