/*
 * Single-method contract for handing a Runnable to whatever runs it.
 */
package app.flutter.messaging;

public interface FrameListener {
    void onFrame(Runnable imageProxy);
}
