/*
 * Accepts names starting with "event" unless they end in "_", the marker persistEvent adds for
 * high-priority events.
 */
package crashlytics.events;

import java.io.File;
import java.io.FilenameFilter;

public final class CompleteEventFilter implements FilenameFilter {
    public final boolean accept(File dir, String name) {
        return name.startsWith("event") && !name.endsWith("_");
    }
}
