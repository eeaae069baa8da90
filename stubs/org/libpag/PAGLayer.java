// Stand-in for libpag's org.libpag.PAGLayer. libpag decodes and renders PAG animations in native
// code that a JVM cannot load; here a layer only keeps its playback progress (0..1).
package org.libpag;

public class PAGLayer {
    private double progress;

    public void setProgress(double value) {
        progress = Math.max(0.0, Math.min(1.0, value));
    }

    public double getProgress() {
        return progress;
    }
}
