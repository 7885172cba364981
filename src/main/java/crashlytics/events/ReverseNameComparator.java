/*
 * Compares File names with the arguments swapped, which gives descending lexicographic order by
 * name.
 */
package crashlytics.events;

import java.io.File;
import java.util.Comparator;

public final class ReverseNameComparator implements Comparator {
    public final int compare(Object lhs, Object rhs) {
        return ((File) rhs).getName().compareTo(((File) lhs).getName());
    }
}
