/*
 * Adapts two optional no-argument functions to the Animatable2 start and end callbacks, so a
 * caller can react to an animated drawable without subclassing.
 */
package app.gif;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

import functional.types.NoArgFunction;

public final class AnimationCallbacks extends Animatable2.AnimationCallback {
    public final NoArgFunction onEnd;
    public final NoArgFunction onStart;

    public AnimationCallbacks(NoArgFunction onStart, NoArgFunction onEnd) {
        this.onStart = onStart;
        this.onEnd = onEnd;
    }

    @Override // android.graphics.drawable.Animatable2.AnimationCallback
    public void onAnimationEnd(Drawable drawable) {
        // Either function may be null, and then that event is ignored; the drawable argument is
        // not passed on.
        NoArgFunction noArgFunction = this.onEnd;
        if (noArgFunction != null) {
            noArgFunction.invoke();
        }
    }

    @Override // android.graphics.drawable.Animatable2.AnimationCallback
    public void onAnimationStart(Drawable drawable) {
        NoArgFunction noArgFunction = this.onStart;
        if (noArgFunction != null) {
            noArgFunction.invoke();
        }
    }
}
