// Part of the replacement for the speech library the app uses (not served; README names it).
package app.speech;

import android.speech.SpeechRecognizer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Replacement for the speech library's recognizer state (not served): Android's SpeechRecognizer,
 * the app's listener and the listening flag with the time of the last start or stop.
 */
public class SpeechRecognizerManager {
    public SpeechRecognizer recognizer;
    public RecognitionListener listener;
    /** Receives Android's recognizer events (a SpeechEventsHandler). */
    public android.speech.RecognitionListener callback;
    public Locale locale = Locale.getDefault();
    public boolean isListening;
    public long lastActionTimestamp;
    /** A stop within this many ms of lastActionTimestamp is dropped (ChatFragment.startVoiceInput). */
    public long throttleDelay = 1200;
    ArrayList<String> partialResults = new ArrayList<>();

    /** Cancels recognition and hands what was heard so far to the listener as the result. */
    public void returnPartialResults() {
        if (recognizer != null) recognizer.cancel();
        finish(partialResults);
    }

    void finish(List<String> heard) {
        isListening = false;
        if (listener != null) listener.onSpeechResult(heard == null || heard.isEmpty() ? "" : heard.get(0));
    }
}
