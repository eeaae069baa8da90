/*
 * Turns each speech event into a SHA-256 hex fingerprint of the installed text-to-speech voices
 * and passes it to a downstream collector. The event's value is not read; the voice set is read
 * fresh on every emit.
 */
package app.events

import android.speech.tts.Voice
import com.aldabex.mobile.fortersdk.HexFormatter
import com.aldabex.mobile.fortersdk.SpeechEvent
import kotlinx.coroutines.flow.FlowCollector
import java.security.MessageDigest

class VoiceFingerprintFlow(val downstream: FlowCollector<String>, val speechHelper: TextToSpeechMonitor) : FlowCollector<SpeechEvent> {
    override suspend fun emit(value: SpeechEvent) {
        getVoiceFingerprint(speechHelper.textToSpeech.voices).also { voiceFingerprint ->
            return downstream.emit(voiceFingerprint)
        }
    }

    private fun getVoiceFingerprint(voices: Set<Voice>?): String {
        // No voices and any failure during hashing both yield an empty string.
        if (voices.isNullOrEmpty()) return ""
        return runCatching {
            val digest = MessageDigest.getInstance("SHA-256")
            // Sorting with VoiceNameComparator makes the hash independent of the set's iteration
            // order.
            val sortedVoices: List<Voice> = voices.sortedWith(VoiceNameComparator())

            sortedVoices.forEach { voice ->
                digest.apply {
                    update(voice.name.toByteArray())
                    update(voice.locale.toString().toByteArray())
                    update(voice.quality.toString().toByteArray())
                    update(voice.isNetworkConnectionRequired.toString().toByteArray())
                    voice.features?.toList()?.forEach { feature ->
                        update(feature.toByteArray())
                    }
                }
            }

            // This return leaves getVoiceFingerprint directly; getOrElse is reached only when an
            // exception was thrown.
            return digest.run { digest().joinToString("", transform = HexFormatter::toHex) }
        }.getOrElse {
            ""
        }
    }
}
