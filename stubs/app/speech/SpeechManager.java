// Part of the replacement for the speech library the app uses (not served; README names it).
package app.speech;

import android.content.Context;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;

/**
 * Replacement for the speech library's entry point (not served). MainActivity builds the one
 * instance; it starts recognition over Android's SpeechRecognizer and owns the TextToSpeech.
 */
public class SpeechManager {
    public static SpeechManager instance;
    public final SpeechRecognizerManager recognizerManager;
    public final TtsEngine ttsEngine;
    private final Context context;
    private final String packageName;

    public SpeechManager(Context context, String packageName, SpeechEventsHandler eventsHandler,
            SpeechRecognizerManager recognizerManager, TtsEngine ttsEngine) {
        this.context = context.getApplicationContext();
        this.packageName = packageName;
        this.recognizerManager = recognizerManager;
        this.ttsEngine = ttsEngine;
        eventsHandler.manager = recognizerManager;
        recognizerManager.callback = eventsHandler;
        ttsEngine.tts = new TextToSpeech(this.context, ttsEngine);
    }

    public static SpeechManager getInstance() {
        if (instance == null) throw new IllegalStateException("Speech is not set up (MainActivity does it)");
        return instance;
    }

    /** Starts recognition in the recognizer's locale; the listener hears that it started. */
    public synchronized void startListening(RecognitionListener listener)
            throws SpeechNotAvailableException, GoogleVoiceTypingException {
        SpeechRecognizerManager m = recognizerManager;
        if (m.recognizer == null) {
            if (!SpeechRecognizer.isRecognitionAvailable(context)) throw new SpeechNotAvailableException();
            m.recognizer = SpeechRecognizer.createSpeechRecognizer(context);
            m.recognizer.setRecognitionListener(m.callback);
        }
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE, m.locale.toLanguageTag())
                .putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, packageName)
                .putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
        m.listener = listener;
        m.partialResults.clear();
        try {
            m.recognizer.startListening(intent);
        } catch (SecurityException e) {
            throw new GoogleVoiceTypingException(e);
        }
        m.isListening = true;
        m.lastActionTimestamp = System.currentTimeMillis();
        listener.onStartOfSpeech();
    }
}
