/*
 * On each touch-down, adds an entry to the stored view's StateListAnimator that plays the stored
 * animator when the view is not pressed. The event is then passed on, and the variant only chooses
 * which animator type the stored Animator is cast to.
 */
package ui.touch;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

/* Used for handling touch events and triggering state animations. */
public final class StateAnimatorTouchListener implements View.OnTouchListener {
    public final int variant;
    public final View view;
    public final Animator animator;

    public StateAnimatorTouchListener(View view, Animator animator, int variant) {
        this.variant = variant;
        this.view = view;
        this.animator = animator;
    }

    /**
     * The view passed in is ignored, and the StateListAnimator changed is always the one on the
     * view given to the constructor.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // -0x10100A7 is the negated android.R.attr.state_pressed: the "not pressed" state
        switch (this.variant) {
            case 0:
                // Action 0 is MotionEvent.ACTION_DOWN, so moves and releases pass through without
                // changes.
                if(motionEvent.getAction() == 0) {
                    this.view.getStateListAnimator().addState(new int[]{-0x10100A7},
                            ((AnimatorSet)this.animator));
                }
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs.
                return false;
            case 1:
                if(motionEvent.getAction() == 0) {
                    this.view.getStateListAnimator().addState(new int[]{-0x10100A7},
                            ((AnimatorSet)this.animator));
                }
                return false;
            case 2:
                if(motionEvent.getAction() == 0) {
                    this.view.getStateListAnimator().addState(new int[]{-0x10100A7},
                            ((AnimatorSet)this.animator));
                }
                return false;
            case 3:
                if(motionEvent.getAction() == 0) {
                    this.view.getStateListAnimator().addState(new int[]{-0x10100A7},
                            ((AnimatorSet)this.animator));
                }
                return false;
            default:
                // Variants other than 0 to 3 cast to ValueAnimator instead, so the constructor's
                // animator must match its variant's type or the cast fails.
                if(motionEvent.getAction() == 0) {
                    this.view.getStateListAnimator().addState(new int[]{-0x10100A7},
                            ((ValueAnimator)this.animator));
                }
                return false;
        }
    }
}
