package com.ixvelia.welmevel.widget.wheelview;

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
                // (app/task/DispatchTask kind 5 is the R8 copy of this runnable for the hotel age
                // dialog's listener.)
                if (view.onItemSelectedListener != null) {
                    view.postDelayed(() -> view.onItemSelectedListener.invoke(view.getCurrentItem()), 200L);
                }
                break;

            default:
                break;
        }
    }
}
