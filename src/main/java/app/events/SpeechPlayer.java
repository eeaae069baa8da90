/*
 * Closes its own text-to-speech engine by shutting it down and clearing the field, so a second
 * close does nothing.
 */
package app.events;

import android.speech.tts.TextToSpeech;

import java.io.Closeable;

public final class SpeechPlayer implements Closeable {

    public static TextToSpeech sharedTts;

    public static final TextToSpeechFactory lock = new TextToSpeechFactory();

    public TextToSpeech tts;

    @Override
    public final void close() {
        TextToSpeech tts = this.tts;
        if (tts != null) {
            tts.shutdown();
        }

        this.tts = null;
    }
}
