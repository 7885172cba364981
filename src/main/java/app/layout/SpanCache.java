package app.layout;

import grid.GridSpec;

/**
 * Cache of grid spans keyed by span count and item count.
 */
public interface SpanCache {
    /**
     * Returns the cached grid for the given span count and item count, or {@code null} if there is none.
     */
    GridSpec get(int spanCount, int itemCount);

    /**
     * Caches the grid for the given span count and item count.
     */
    void put(int spanCount, int itemCount, GridSpec spans);

    /**
     * Removes all cached spans.
     */
    void clear();
}
