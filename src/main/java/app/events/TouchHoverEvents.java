/*
 * Named pair type; the base constructor makes both motion event copies.
 */
package app.events;

import android.view.MotionEvent;

public final class TouchHoverEvents extends MotionEventPair {
    public TouchHoverEvents(MotionEvent firstEvent, MotionEvent secondEvent) {
        super(firstEvent, secondEvent);
    }
}
