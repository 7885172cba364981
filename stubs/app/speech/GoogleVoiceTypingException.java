// Part of the replacement for the speech library the app uses (not served; README names it).
package app.speech;

/** Replacement for the speech library's exception (not served): the recognizer refused to start. */
public class GoogleVoiceTypingException extends Exception {
    public GoogleVoiceTypingException(Throwable cause) {
        super("Google voice typing is disabled", cause);
    }
}
