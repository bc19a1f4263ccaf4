/*
 * Walks the cache entries as snapshots, looking one step ahead. The constructor copies the current
 * lruEntries values, so later changes to that map do not disturb the walk. hasNext fetches the
 * next snapshot into nextEntry while holding the cache lock. next hands that snapshot over and
 * keeps it as currentEntry, and remove deletes that snapshot's key from the cache.
 */
package app.cache.io;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * An iterator over the eligible snapshots of the entries in a {@link DiskLruCache}.
 *
 * 磁盘缓存缓存项指定的可迭代缓存快照
 *
 */
public final class SnapshotIterator implements Iterator<DiskLruCache.CacheSnapshot> {
    public final DiskLruCache cache;
    public final Iterator<DiskLruCache.CacheEntry> entries;
    public DiskLruCache.CacheSnapshot nextEntry;
    public DiskLruCache.CacheSnapshot currentEntry;

    public SnapshotIterator(DiskLruCache cache) {
        this.cache = cache;
        // The copy is taken without holding the cache lock, and only hasNext synchronizes on the
        // cache.
        this.entries = new ArrayList<>(cache.lruEntries.values()).iterator();
    }

    @Override
    public boolean hasNext() {
        // A snapshot that was already fetched is kept, so repeated hasNext calls do not skip
        // entries.
        if (nextEntry != null) return true;
        synchronized (cache) {
            // 缓存关闭后不再迭代读取，直接返回
            if (cache.closed) return false;
            while (entries.hasNext()) {
                DiskLruCache.CacheEntry entry = entries.next();
                // Null entries and entries that are not readable are skipped, and so is any entry whose
                // snapshot() returns null.
                if (entry == null || !entry.readable) {
                    continue;
                }
                DiskLruCache.CacheSnapshot snapshot = entry.snapshot();
                if (snapshot != null) {
                    nextEntry = snapshot;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public DiskLruCache.CacheSnapshot next() {
        if (!hasNext()) throw new NoSuchElementException();
        // Setting currentEntry here is what lets remove work. nextEntry is cleared so the next
        // hasNext call moves forward.
        currentEntry = nextEntry;
        nextEntry = null;
        return currentEntry;
    }

    @Override
    public void remove() {
        DiskLruCache.CacheSnapshot snapshot = currentEntry;
        if (snapshot == null) {
            throw new IllegalStateException("remove() before next()");
        }
        try {
            // An IOException from the removal is dropped. currentEntry is still cleared in
            // finally, so a second remove without a new next throws.
            cache.remove(snapshot.key);
        } catch (IOException ignored) {
        } finally {
            currentEntry = null;
        }
    }
}
