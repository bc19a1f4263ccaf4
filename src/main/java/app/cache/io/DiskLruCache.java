/*
 * Keeps an in-memory index of one cache directory, with one CacheEntry per file keyed by file
 * name. The constructor builds the index once, in the order listFiles returns. remove deletes the
 * entry's file before it drops the key, so a failed delete leaves the index unchanged. Each entry
 * stores a readable flag taken at construction, while snapshot checks the file again on every call
 * and returns null once it can no longer be read.
 */
package app.cache.io;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;

/** A cache over a directory: one file per entry, named by its key. */
public final class DiskLruCache {
    public final LinkedHashMap<String, CacheEntry> lruEntries = new LinkedHashMap<>();
    public boolean closed;

    public DiskLruCache(File directory) {
        for (File file : directory.listFiles()) lruEntries.put(file.getName(), new CacheEntry(file));
    }

    /** Deletes the entry's file and drops the entry; IOException for an unknown key or a file not deleted. */
    public synchronized void remove(String key) throws IOException {
        CacheEntry entry = lruEntries.get(key);
        if (entry == null || !entry.file.delete()) throw new IOException("Cannot remove " + key);
        lruEntries.remove(key);
    }

    public static final class CacheEntry {
        public boolean readable;
        final File file;

        CacheEntry(File file) {
            this.file = file;
            readable = file.canRead();
        }

        public CacheSnapshot snapshot() {
            return file.canRead() ? new CacheSnapshot(file.getName()) : null;
        }
    }

    public static final class CacheSnapshot {
        public final String key;

        CacheSnapshot(String key) {
            this.key = key;
        }
    }
}
