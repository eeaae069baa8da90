/*
 * Named pair type that copies its two motion events through the base constructor.
 */
package app.events;

import android.view.MotionEvent;

public final class TouchMoveEvents extends MotionEventPair {
    public TouchMoveEvents(MotionEvent firstEvent, MotionEvent secondEvent) {
        super(firstEvent, secondEvent);
    }
}
