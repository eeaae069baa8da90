/*
 * Gesture listener shared by two unrelated owners, chosen by constructor. With a GestureHandler it
 * turns detector callbacks into touch events on the handler's dispatcher. With a WheelView it
 * starts fling scrolling and leaves the other gestures to the default listener. Every override
 * branches on kind and casts target, so kind and the target type must stay paired exactly as the
 * two constructors set them.
 */
package app.events;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.ixvelia.welmevel.widget.wheelview.WheelView;

import java.util.concurrent.TimeUnit;

import widget.scroll.FlingTask;

// Gesture listener with two modes:
//   kind 0: forwards gestures as events to a GestureHandler's dispatcher.
//   kind 1: drives fling scrolling of a WheelView.
public final class GestureForwarder extends GestureDetector.SimpleOnGestureListener {

    public final int kind;
    public final Object target;

    public GestureForwarder(GestureHandler handler) {
        super();
        this.kind = 0;
        this.target = handler;
    }

    public GestureForwarder(WheelView wheelView) {
        super();
        this.kind = 1;
        this.target = wheelView;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (kind != 0) {
            return super.onDoubleTap(e);
        }
        GestureHandler handler = (GestureHandler) target;
        handler.dispatcher.dispatch(new TouchMoveEvents(null, e));
        // Returning false reports the gesture as not consumed.
        return false;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (kind != 0) {
            WheelView wheelView = (WheelView) target;
            // cancelFuture runs before a new task is scheduled, and the new future replaces
            // wheelView.future.
            wheelView.cancelFuture();
            FlingTask flingTask = new FlingTask(wheelView, velocityY);
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            // FlingTask runs at once and then every 5 ms on the wheel's executor with the vertical
            // velocity only; velocityX is not used.
            wheelView.future = wheelView.executor.scheduleWithFixedDelay(flingTask, 0L, 5L, timeUnit);
            return true;
        }
        GestureHandler handler = (GestureHandler) target;
        // The gesture-to-event mapping is fixed: fling sends TouchUpEvents with both motion
        // events, scroll sends TouchCancelEvents, show-press sends TouchStartEvents, a confirmed
        // single tap sends TouchHoverEvents and a double tap sends TouchMoveEvents.
        handler.dispatcher.dispatch(new TouchUpEvents(e1, e2));
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (kind != 0) {
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
        GestureHandler handler = (GestureHandler) target;
        handler.dispatcher.dispatch(new TouchCancelEvents(e1, e2));
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
        if (kind != 0) {
            super.onShowPress(e);
            return;
        }
        GestureHandler handler = (GestureHandler) target;
        handler.dispatcher.dispatch(new TouchStartEvents(null, e));
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (kind != 0) {
            return super.onSingleTapConfirmed(e);
        }
        GestureHandler handler = (GestureHandler) target;
        handler.dispatcher.dispatch(new TouchHoverEvents(null, e));
        return false;
    }
}
