package app.events;

/** The lock the shared TextToSpeech engine of SpeechPlayer is created and replaced under. */
public final class TextToSpeechFactory {
}
