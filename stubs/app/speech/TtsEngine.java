// Part of the replacement for the speech library the app uses (not served; README names it).
package app.speech;

import android.speech.tts.TextToSpeech;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Replacement for the speech library's text-to-speech engine (not served): holds Android's
 * TextToSpeech with the locale, rate, pitch and stream to speak with.
 */
public class TtsEngine implements TextToSpeech.OnInitListener {
    public TextToSpeech tts;
    /** Utterances waiting to be spoken; dropped at teardown. */
    public final ArrayList<String> queue = new ArrayList<>();
    public Locale locale = Locale.getDefault();
    public float speechRate = 1f;
    public float pitch = 1f;
    public int streamType = TextToSpeech.Engine.DEFAULT_STREAM;

    /** The locale set before the engine was ready is applied once it is. */
    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) tts.setLanguage(locale);
    }
}
