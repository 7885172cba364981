// Part of the replacement for the speech library the app uses (not served; README names it).
package app.speech;

import java.util.ArrayList;

/** Replacement for the speech library's listener (not served): what the app hears of recognition. */
public interface RecognitionListener {
    void onStartOfSpeech();

    void onSpeechRmsChanged(float rms);

    void onSpeechPartialResults(ArrayList<String> results);

    void onSpeechResult(String result);
}
