// Part of the replacement for the speech library the app uses (not served; README names it).
package app.speech;

import timber.log.Timber;

/** Replacement for the speech library's logger (not served): writes to Timber. */
public final class Logger {
    public static void debug(String tag, String message) {
        Timber.tag(tag).d(message);
    }

    public static void warn(String tag, String message, Throwable e) {
        Timber.tag(tag).w(e, message);
    }
}
