/*
 * Named pair type passing its two motion events to the copying base constructor.
 */
package app.events;

import android.view.MotionEvent;

public final class TouchUpEvents extends MotionEventPair {
    public TouchUpEvents(MotionEvent firstEvent, MotionEvent secondEvent) {
        super(firstEvent, secondEvent);
    }
}
