// Stand-in for libpag's org.libpag.PAGView: a view that plays a PAG animation. Nothing is drawn (no
// native renderer); the view keeps its composition, repeat count and playing state, so the calls the
// app makes behave as in libpag.
package org.libpag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PAGView extends View {
    private PAGComposition composition;
    private int repeatCount = 1;
    private boolean playing;

    public PAGView(Context context) {
        super(context);
    }

    public PAGView(Context context, AttributeSet attrs) {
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
        setComposition(load(getContext(), path));
        return composition != null;
    }

    /** Loads on a worker thread, then sets the composition and tells the listener (also on null). */
    public void setPathAsync(String path, PAGFile.LoadListener listener) {
        new Thread(() -> {
            PAGFile file = load(getContext(), path);
            setComposition(file);
            if (listener != null) {
                listener.onLoad(file);
            }
        }, "PAGView-load").start();
    }

    /** 0 repeats without end. */
    public void setRepeatCount(int count) {
        repeatCount = Math.max(count, 0);
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public void play() {
        playing = composition != null;
    }

    public void pause() {
        playing = false;
    }

    public void stop() {
        playing = false;
        if (composition != null) {
            composition.setProgress(0.0);
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    static PAGFile load(Context context, String path) {
        if (path != null && path.startsWith("assets://")) {
            return PAGFile.Load(context.getAssets(), path.substring("assets://".length()));
        }
        return PAGFile.Load(path);
    }
}
