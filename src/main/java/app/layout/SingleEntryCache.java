/*
 * Holds at most one cached grid, tied to the span count and item count it was stored under. Each
 * put replaces that entry outright. get returns its grid only when both counts match, and null
 * otherwise. clear drops the entry. CacheEntry is the immutable triple kept in the shared entry
 * field, compared and hashed over all three values.
 */
package app.layout;

import grid.GridSpec;

import kotlin.jvm.internal.Intrinsics;

/**
 * Span cache that only keeps the last stored entry.
 */
public final class SingleEntryCache implements SpanCache {

    // the last stored entry
    public CacheEntry entry;

    public SingleEntryCache() {
    }

    @Override
    public final void clear() {
        entry = null;
    }

    @Override
    public final GridSpec get(int spanCount, int itemCount) {
        // Reads the field once, so the null check and the count comparison see the same entry.
        CacheEntry current = entry;
        if (current == null) {
            return null;
        }
        // A miss does not evict. After put(3, 10, g), get(3, 11) returns null and a later get(3,
        // 10) still returns g.
        return current.spanCount == spanCount && current.itemCount == itemCount ? current.grid : null;
    }

    @Override
    public final void put(int spanCount, int itemCount, GridSpec grid) {
        // After put(2, 5, a) then put(3, 5, b), get(2, 5) misses. A grid stored as null reads back
        // the same as a miss.
        entry = new CacheEntry(spanCount, itemCount, grid);
    }

    /**
     * Cached grid for one span count and item count.
     */
    public static final class CacheEntry {

        public final int spanCount;
        public final int itemCount;
        public final GridSpec grid;

        public CacheEntry(int spanCount, int itemCount, GridSpec grid) {
            this.spanCount = spanCount;
            this.itemCount = itemCount;
            this.grid = grid;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof CacheEntry)) {
                return false;
            }
            CacheEntry that = (CacheEntry) other;
            if (spanCount != that.spanCount) {
                return false;
            }
            if (itemCount != that.itemCount) {
                return false;
            }
            if (!Intrinsics.areEqual((Object) this.grid, (Object) that.grid)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            int result = this.spanCount;
            result = (result * 31) + this.itemCount;
            result = (result * 31) + this.grid.hashCode();
            return result;
        }

        @Override
        public final String toString() {
            return "CacheEntry(spanCount=" + this.spanCount + ", itemCount=" + this.itemCount + ", grid=" + this.grid + ')';
        }
    }
}
