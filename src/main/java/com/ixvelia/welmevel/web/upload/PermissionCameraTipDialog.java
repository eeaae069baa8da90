/*
 * Shows a full-screen dialog telling the user that camera access has to be granted in system
 * settings, with proceed and cancel buttons. onCreate sets the camera permission layout, makes the
 * window transparent and full-size, finds the four views, attaches click handlers, then sets the
 * texts. Each text is looked up through ResourceUtils first and falls back to the app's string
 * resource. Taps are passed on to the ClickListener registered with setClickListener.
 */
package com.ixvelia.welmevel.web.upload;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.ixvelia.welmevel.web.R;

import java.lang.reflect.Field;

import resource.ResourceUtils;

public class PermissionCameraTipDialog extends AppCompatDialog {
    public PermissionCameraTipDialog(@NonNull Activity context) {
        super(context);
    }

    private TextView tvTitle, tvTip;
    private Button btn_proceed, btn_cancel;
    /**
     * The handlers read this field on each tap, so a listener set after show still takes effect,
     * and a null listener makes taps do nothing.
     */
    private ClickListener clickListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first so that initView's findViewById calls find its views.
        // initView has to precede handleTextContent, which uses the assigned fields.
        setContentView(R.layout.hgweb_permission_camera_layout);
        fullWindow();
        initView();
        handleTextContent();
    }

    private void fullWindow() {
        try {
            Window window = getWindow();
            if (window == null) return;
            // A transparent background plus MATCH_PARENT width and height makes the dialog window
            // cover the screen and show only the layout's views.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.addFlags(Integer.MIN_VALUE);
            // The translucent status flag with a transparent status bar color lets the layout draw
            // beneath the status bar.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
            // Reflection clears the decor view's semi-transparent status bar tint as well. A throw
            // anywhere in this try skips the remaining steps, but the dialog is still created.
            Class clx = Class.forName("com.android.internal.policy.DecorView");
            Field field = clx.getDeclaredField("mSemiTransparentStatusBarColor");
            field.setAccessible(true);
            field.setInt(window.getDecorView(), Color.TRANSPARENT);
        } catch (Throwable e) {
            // ignored: the hidden field may not exist on this platform
        }
    }

    private void handleTextContent() {
        updateText(getContext(), tvTitle, R.string.app_70001_permission_goto_system_setting_camera_prompt_title);
        updateText(getContext(), tvTip, R.string.app_70001_permission_android_goto_system_setting_camera_prompt_message);
        updateText(getContext(), btn_proceed, R.string.app_70001_permission_goto_system_setting_prompt_confirm);
        updateText(getContext(), btn_cancel, R.string.app_70001_permission_goto_system_setting_prompt_cancel);
    }

    private void updateText(Context ctx, TextView tv, int txtId) {
        // The empty start value means a failed lookup leads to the local string resource.
        String text = "";
        try {
            text = ResourceUtils.getString(txtId);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Only spaces are removed, and only for the emptiness check. A result of two spaces falls
        // back to ctx.getString(txtId), while any other visible text is shown exactly as returned.
        tv.setText(text.replaceAll(" ", "").isEmpty() ? ctx.getString(txtId) : text);
    }

    private void initView() {
        btn_proceed = findViewById(R.id.btn_proceed);
        btn_cancel = findViewById(R.id.btn_cancel);
        tvTitle = findViewById(R.id.tv_title);
        tvTip = findViewById(R.id.tv_tip);

        btn_proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.clickProceed();
                }
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.clickCancel();
                }
            }
        });
    }

    /**
     * The new listener replaces any earlier one. null turns both buttons into no-ops.
     */
    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * These are the callbacks for proceed and cancel taps. The dialog stays open after a tap
     * unless the implementation dismisses it.
     */
    public interface ClickListener {
        void clickProceed();

        void clickCancel();
    }
}
