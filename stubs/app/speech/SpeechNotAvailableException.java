// Part of the replacement for the speech library the app uses (not served; README names it).
package app.speech;

/** Replacement for the speech library's exception (not served): the device has no recognizer. */
public class SpeechNotAvailableException extends Exception {
    public SpeechNotAvailableException() {
        super("Speech recognition is not available");
    }
}
