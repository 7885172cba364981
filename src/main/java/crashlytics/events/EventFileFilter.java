/*
 * Accepts every name starting with "event", including underscore-marked high-priority event files.
 */
package crashlytics.events;

import java.io.File;
import java.io.FilenameFilter;

public final class EventFileFilter implements FilenameFilter {
    public final boolean accept(File dir, String name) {
        return name.startsWith("event");
    }
}
