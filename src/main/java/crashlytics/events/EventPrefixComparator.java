/*
 * Orders files by the first PREFIX_LENGTH (15) characters of their names, which for names like
 * event0000000003 is "event" plus the zero-padded counter. A name shorter than 15 characters makes
 * substring throw.
 */
package crashlytics.events;

import java.io.File;
import java.util.Comparator;

public final class EventPrefixComparator implements Comparator {
    public final int compare(Object lhs, Object rhs) {
        File file = (File) lhs;
        File otherFile = (File) rhs;
        int prefixLength = EventStore.PREFIX_LENGTH;
        return file.getName().substring(0, prefixLength).compareTo(otherFile.getName().substring(0, prefixLength));
    }
}
