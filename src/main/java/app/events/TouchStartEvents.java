/*
 * Named pair type; both motion event copies are made by the shared base.
 */
package app.events;

import android.view.MotionEvent;

public final class TouchStartEvents extends MotionEventPair {
    public TouchStartEvents(MotionEvent firstEvent, MotionEvent secondEvent) {
        super(firstEvent, secondEvent);
    }
}
