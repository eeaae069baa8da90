/*
 * Plain pairing of a BinaryMessenger with a FrameListener; both references are fixed at
 * construction.
 */
package app.flutter.messaging;

import io.flutter.plugin.common.BinaryMessenger;

public final class FrameRegistration {
    public final BinaryMessenger messenger;
    public final FrameListener listener;

    public FrameRegistration(BinaryMessenger messenger, FrameListener listener) {
        this.messenger = messenger;
        this.listener = listener;
    }
}
