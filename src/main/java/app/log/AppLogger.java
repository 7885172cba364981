package app.log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;

/**
 * Logger that dispatches log calls to planted trees.
 */
public final class AppLogger {

    /**
     * Receives log calls and writes them out in its own way.
     */
    public static abstract class LogTree {
        /**
         * Per-thread tag. logMessage clears it on every call, so a tag set on one thread never
         * applies to another thread or to a later call.
         */
        public final ThreadLocal<String> explicitTag = new ThreadLocal<>();

        /**
         * Formats the message with its args and appends the exception's stack trace, then writes it.
         */
        public final void logMessage(int priority, Exception t, String message, Object... args) {
            // Consume any explicit tag.
            if (explicitTag.get() != null) {
                // Cleared before any early return, so even a swallowed call consumes the tag.
                explicitTag.remove();
            }

            // With a null or empty message and a throwable, only the stack trace is logged and
            // args are ignored.
            if (message == null || message.length() == 0) {
                if (t == null) {
                    return; // Swallow message if it's null or empty and there's no throwable.
                }
                message = stackTraceOf(t);
            } else {
                // Formats only when args are given, so a message containing '%' and no args is
                // logged as written instead of going through String.format.
                if (args.length != 0) {
                    message = String.format(message, args);
                }
                if (t != null) {
                    message += "\n" + stackTraceOf(t);
                }
            }

            write(priority, message, t);
        }

        /**
         * Returns the full printed trace, including causes. The 256-character buffer grows as
         * needed.
         */
        public static String stackTraceOf(Exception t) {
            StringWriter sw = new StringWriter(256);
            PrintWriter pw = new PrintWriter(sw, false);
            t.printStackTrace(pw);
            // The writer has no autoflush, so it must be flushed before the buffer is read.
            pw.flush();
            return sw.toString();
        }

        /**
         * Log a verbose message with optional format args.
         */
        public void verbose(String message, Object... args) {
            logMessage(android.util.Log.VERBOSE, null, message, args);
        }

        /**
         * Log a debug message with optional format args.
         */
        public void d(String message, Object... args) {
            logMessage(android.util.Log.DEBUG, null, message, args);
        }

        /**
         * Log an info message with optional format args.
         */
        public void info(String message, Object... args) {
            logMessage(android.util.Log.INFO, null, message, args);
        }

        /**
         * Log an error message with optional format args.
         */
        public void error(String message, Exception error, Object... args) {
            logMessage(android.util.Log.ERROR, error, message, args);
        }

        /**
         * Receives the final text, which already ends with the stack trace when t is not null. t
         * is passed as well.
         */
        public abstract void write(int priority, String message, Exception t);
    }

    /** Planted trees. */
    public static final ArrayList<LogTree> treeList = new ArrayList<>();

    /** Dispatches each log call to every tree in {@link #treeArray}. */
    public static final LogForest forest = new LogForest();

    /** Logs an error and its exception through every planted tree. */
    public static void e(String message, Exception error) {
        forest.error(message, error);
    }

    /** Trees that {@link #forest} dispatches to. */
    public static volatile LogTree[] treeArray = new LogTree[0];

    /** A {@link LogTree} which delegates to every tree in {@link #treeArray}. */
    public static final class LogForest extends LogTree {

        @Override
        public final void write(int priority, String message, Exception t) {
            // The forest overrides every level method to fan out to the planted trees, so those
            // methods never reach here. Only a direct logMessage call on the forest does, and it
            // fails.
            throw new AssertionError();
        }

        @Override
        public final void verbose(String message, Object... args) {
            // The array is read once when the loop starts, so a concurrent replacement of
            // treeArray does not affect this call. With no trees the call does nothing.
            for (LogTree tree : treeArray) {
                tree.verbose(message, args);
            }
        }

        @Override
        public final void d(String message, Object... args) {
            for (LogTree tree : treeArray) {
                tree.d(message, args);
            }
        }

        @Override
        public final void info(String message, Object... args) {
            for (LogTree tree : treeArray) {
                tree.info(message, args);
            }
        }

        @Override
        public final void error(String message, Exception error, Object... args) {
            for (LogTree tree : treeArray) {
                tree.error(message, error, args);
            }
        }
    }
}
