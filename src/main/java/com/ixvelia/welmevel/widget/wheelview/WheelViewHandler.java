package com.ixvelia.welmevel.widget.wheelview;

import app.task.DispatchTask;

import android.os.Handler;
import android.os.Message;

/**
 * Handles the wheel's message codes. Codes other than 1000, 2000 and 3000 are ignored.
 */
public final class WheelViewHandler extends Handler {

    public final WheelView wheelView;

    public WheelViewHandler(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final void handleMessage(Message msg) {
        WheelView view = wheelView;
        switch (msg.what) {
            // redraw
            case 1000:
                view.invalidate();
                break;

            // continue the fling
            case 2000:
                view.smoothScroll(WheelView.ACTION.FLING);
                break;

            // notify the selected item after a short delay
            case 3000:
                // The listener is checked when the message arrives, not when the task runs. The
                // delay is 200 milliseconds.
                if (view.onItemSelectedListener != null) {
                    view.postDelayed(new DispatchTask(view, 5), 200L);
                }
                break;

            default:
                break;
        }
    }
}
