// Part of the replacement for the speech library the app uses (not served; README names it).
package app.speech;

import android.os.Bundle;
import android.speech.SpeechRecognizer;
import java.util.ArrayList;

/**
 * Replacement for the speech library's event handler (not served): passes Android's recognizer
 * events on to the app's RecognitionListener.
 */
public class SpeechEventsHandler implements android.speech.RecognitionListener {
    SpeechRecognizerManager manager;

    @Override public void onReadyForSpeech(Bundle params) {}
    @Override public void onBeginningOfSpeech() {}
    @Override public void onBufferReceived(byte[] buffer) {}
    @Override public void onEndOfSpeech() {}
    @Override public void onEvent(int eventType, Bundle params) {}

    @Override
    public void onRmsChanged(float rmsdB) {
        if (manager.listener != null) manager.listener.onSpeechRmsChanged(rmsdB);
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
        ArrayList<String> heard = partialResults.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        if (heard == null) return;
        manager.partialResults = heard;
        if (manager.listener != null) manager.listener.onSpeechPartialResults(heard);
    }

    @Override
    public void onResults(Bundle results) {
        if (manager.isListening) manager.finish(results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION));
    }

    /** An error (no match, timeout...) ends listening with what was heard so far. */
    @Override
    public void onError(int error) {
        if (manager.isListening) manager.finish(manager.partialResults);
    }
}
