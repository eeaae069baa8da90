/*
 * Builds a popup from the keyboard_popup_window layout that keeps the soft keyboard visible and
 * lets it resize the window, and stores the activity's content view in a field. A global layout
 * listener created with this popup is attached to the popup's own view tree.
 */
package com.ixvelia.welmevel.pay.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

public final class KeyboardPopupWindow extends PopupWindow {

    public final FragmentActivity activity;
    public final View contentView;
    public Object tag;

    public final View popupView;

    public KeyboardPopupWindow(FragmentActivity fragmentActivity) {
        super(fragmentActivity);

        activity = fragmentActivity;

        // Inflated with no parent and not attached, since the popup hosts it through
        // setContentView.
        popupView = ((LayoutInflater) activity.getSystemService("layout_inflater")).inflate(
                com.ixvelia.welmevel.pay.R.layout.keyboard_popup_window,
                null,
                false
        );

        this.setContentView(popupView);
        this.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        );
        // 设置键盘弹出与弹出窗口的交互模式
        this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

        contentView = activity.findViewById(android.R.id.content);

        // Width starts at zero and height at -1, the MATCH_PARENT value.
        this.setWidth(0);

        this.setHeight(-1);

        View activityRoot = popupView;
        //全局布局监听器
        ViewTreeObserver.OnGlobalLayoutListener listener = new LayoutChangeListener(this, 0);
        activityRoot.getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        listener
                );
    }
}
