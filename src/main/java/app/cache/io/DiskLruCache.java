package app.cache.io;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;

/** A cache over a directory: one file per entry, named by its key. */
public final class DiskLruCache {
    public final LinkedHashMap<String, CacheEntry> g = new LinkedHashMap<>();
    public boolean k;

    public DiskLruCache(File directory) {
        for (File file : directory.listFiles()) g.put(file.getName(), new CacheEntry(file));
    }

    /** Deletes the entry's file and drops the entry; IOException for an unknown key or a file not deleted. */
    public synchronized void l(String key) throws IOException {
        CacheEntry entry = g.get(key);
        if (entry == null || !entry.file.delete()) throw new IOException("Cannot remove " + key);
        g.remove(key);
    }

    public static final class CacheEntry {
        public boolean d;
        final File file;

        CacheEntry(File file) {
            this.file = file;
            d = file.canRead();
        }

        public CacheSnapshot a() {
            return file.canRead() ? new CacheSnapshot(file.getName()) : null;
        }
    }

    public static final class CacheSnapshot {
        public final String a;

        CacheSnapshot(String key) {
            a = key;
        }
    }
}
