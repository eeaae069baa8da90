package app.svg;

import android.graphics.Canvas;

import coil3.k;

import com.caverock.androidsvg.D0_2;
import com.caverock.androidsvg.r_2;
import com.caverock.androidsvg.t0_2;
import com.caverock.androidsvg.t_2;

/**
 * Drawable that renders a parsed SVG at a fixed reported width and height.
 */
public final class SvgDrawable implements k {
    public final int height;
    public final t0_2 svg;
    public final int width;
    public final r_2 renderOptions;

    public SvgDrawable(t0_2 svg, r_2 renderOptions, int width, int height) {
        this.svg = svg;
        this.renderOptions = renderOptions;
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean a() {
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        // A null renderOptions is replaced with fresh defaults for this draw only.
        t0_2 svg = this.svg;
        r_2 options = this.renderOptions;
        if (options == null) {
            options = new r_2();
        }
        // Without a viewport of its own, the SVG is fitted to the whole canvas.
        if (options.b == null) {
            float canvasWidth = canvas.getWidth();
            float canvasHeight = canvas.getHeight();
            options.b = new t_2(0.0F, 0.0F, canvasWidth, canvasHeight);
        }
        new D0_2(canvas).J(svg, options);
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public long getSize() {
        // Fixed size of 2048 regardless of width and height.
        return 2048;
    }

    @Override
    public int getWidth() {
        return width;
    }
}
