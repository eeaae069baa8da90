/*
 * Compares two TTS Voice objects by getName through ViewUtils2.compareValues; both arguments must
 * be Voice instances, or the casts throw ClassCastException.
 */
package app.events;

import android.speech.tts.Voice;

import app.events2.ViewUtils2;

import java.util.Comparator;

// Orders system TTS voices by name.
public final class VoiceNameComparator implements Comparator {
    @Override
    public final int compare(Object left, Object right) {
        return ViewUtils2.compareValues(((Voice) left).getName(), ((Voice) right).getName());
    }
}
