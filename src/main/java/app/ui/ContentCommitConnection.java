/*
 * Wraps an input connection so that committed rich content goes to a callback first. The wrapped
 * connection receives the original content info only when the callback reports it unhandled.
 */
package app.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

/**
 * Input connection that offers committed content to its listener first and falls back to the wrapped
 * connection when the listener doesn't handle it.
 */
public final class ContentCommitConnection extends InputConnectionWrapper {

    public final CommitContentListener listener;

    public ContentCommitConnection(InputConnection inputConnection, UiCallbacks listener) {
        // The false argument makes the wrapper immutable, so its target cannot be swapped later
        // through setTarget.
        super(inputConnection, false);
        this.listener = listener;
    }

    // InputConnection
    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
        InputContent inputContentCompat;
        if (inputContentInfo == null) {
            inputContentCompat = null;
        } else {
            // The callback gets null both for null content info and below API level 25, where no
            // wrapper is built.
            inputContentCompat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 ? new InputContent(new InputContent.InfoSource(inputContentInfo)) : null;
        }
        if (((UiCallbacks) this.listener).performCommitContent(inputContentCompat, flags, opts)) {
            return true;
        }
        return super.commitContent(inputContentInfo, flags, opts);
    }
}
