/*
 * Wraps a parsed SVG as a Coil Image. It reports the given width and height and draws by rendering
 * the SVG onto whatever canvas it receives.
 */
package app.svg;

import android.graphics.Canvas;

import coil3.Image;

import com.caverock.androidsvg.RenderOptions;
import com.caverock.androidsvg.SVG;

public final class SvgDrawable implements Image {
    public final int height;
    public final SVG svg;
    public final int width;
    public final RenderOptions renderOptions;

    public SvgDrawable(SVG svg, RenderOptions renderOptions, int width, int height) {
        this.svg = svg;
        this.renderOptions = renderOptions;
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean getShareable() {
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        SVG svg = this.svg;
        RenderOptions options = this.renderOptions;
        if (options == null) {
            options = new RenderOptions();
        }
        // Without a viewport of its own, the SVG is fitted to the whole canvas.
        if (!options.hasViewPort()) {
            float canvasWidth = canvas.getWidth();
            float canvasHeight = canvas.getHeight();
            // When options were supplied, this writes the viewport into that stored object. Later
            // draws then see hasViewPort() as true and keep the first canvas's size.
            options.viewPort(0.0F, 0.0F, canvasWidth, canvasHeight);
        }
        svg.renderToCanvas(canvas, options);
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public long getSize() {
        // Fixed figure, not computed from the width, height or SVG.
        return 2048;
    }

    @Override
    public int getWidth() {
        return width;
    }
}
