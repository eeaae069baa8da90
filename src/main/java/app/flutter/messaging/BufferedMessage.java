/*
 * Immutable holder tying a long message id and its byte buffer to an int response id, all fixed at
 * construction.
 */
package app.flutter.messaging;

import java.nio.ByteBuffer;

public final class BufferedMessage {
    public final long messageId;
    public final ByteBuffer buffer;
    public final int responseId;

    public BufferedMessage(long messageId, ByteBuffer buffer, int responseId) {
        this.messageId = messageId;
        this.buffer = buffer;
        this.responseId = responseId;
    }
}
