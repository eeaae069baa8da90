// Stand-in for libpag's org.libpag.PAGImageView: the lighter PAG view. Like PAGView it draws
// nothing; it keeps its composition and repeat count.
package org.libpag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PAGImageView extends View {
    private PAGComposition composition;
    private int repeatCount = 1;
    private boolean playing;

    public PAGImageView(Context context) {
        super(context);
    }

    public PAGImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PAGComposition getComposition() {
        return composition;
    }

    public void setComposition(PAGComposition composition) {
        this.composition = composition;
    }

    /** "assets://name" reads from the app's assets, anything else is a file path. */
    public boolean setPath(String path) {
        setComposition(PAGView.load(getContext(), path));
        return composition != null;
    }

    /** 0 repeats without end. */
    public void setRepeatCount(int count) {
        repeatCount = Math.max(count, 0);
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    /** Nothing to animate without a renderer; the view only records that it plays. */
    public void play() {
        playing = composition != null;
    }

    public void pause() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }
}
