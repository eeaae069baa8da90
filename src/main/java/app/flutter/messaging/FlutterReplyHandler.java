/*
 * Delivers at most one reply for a platform message through FlutterJNI, keyed by the response id
 * given at construction.
 */
package app.flutter.messaging;

import io.flutter.plugin.common.BinaryMessenger.BinaryReply;
import io.flutter.embedding.engine.FlutterJNI;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

/** Sends a single reply back through FlutterJNI. */
public final class FlutterReplyHandler implements BinaryReply {
  public final FlutterJNI jni;
  public final int messageId;
  public final AtomicBoolean replied;

  public FlutterReplyHandler(FlutterJNI flutterJNI, int replyId) {
    this.replied = new AtomicBoolean(false);
    this.jni = flutterJNI;
    this.messageId = replyId;
  }

  @Override
  public final void reply(ByteBuffer reply) {
    // getAndSet lets only the first call through atomically, so a second reply, even from another
    // thread, throws instead of answering the same id twice.
    if (this.replied.getAndSet(true)) {
      throw new IllegalStateException("Reply already submitted");
    }

    // A null reply goes out as an empty response; otherwise the buffer is passed together with its
    // current position.
    if (reply == null) {
      this.jni.invokePlatformMessageEmptyResponseCallback(this.messageId);
    } else {
      this.jni.invokePlatformMessageResponseCallback(this.messageId, reply, reply.position());
    }
  }
}
