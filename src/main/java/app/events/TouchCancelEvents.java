/*
 * Named pair type whose two motion events are copied by the shared base constructor.
 */
package app.events;

import android.view.MotionEvent;

public final class TouchCancelEvents extends MotionEventPair {
    public TouchCancelEvents(MotionEvent firstEvent, MotionEvent secondEvent) {
        super(firstEvent, secondEvent);
    }
}
