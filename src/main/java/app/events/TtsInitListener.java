package app.events;

import android.speech.tts.TextToSpeech;

import kotlin.Result;
import kotlinx.coroutines.CancellableContinuation;

// Resumes the continuation with the shared TextToSpeech instance on
// success, or with null otherwise.
public final class TtsInitListener implements TextToSpeech.OnInitListener {

    public final CancellableContinuation continuation;

    public TtsInitListener(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onInit(int status) {
        // Any status other than SUCCESS resumes with null, so the awaiting code must handle a null
        // TextToSpeech.
        TextToSpeech resolved =
                (status == TextToSpeech.SUCCESS) ? SpeechPlayer.sharedTts : null;
        continuation.resumeWith(resolved);
    }
}
