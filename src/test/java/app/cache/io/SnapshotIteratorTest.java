/*
 * Checks SnapshotIterator over a DiskLruCache of four files. It must yield only readable, existing
 * entries, each once. remove must delete the last one returned, and a closed cache must yield
 * nothing.
 */
package app.cache.io;

import static org.junit.Assert.*;

import java.io.*;
import java.util.*;

import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class SnapshotIteratorTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void yieldsReadableSnapshotsOnceAndRemovesTheLast() throws IOException {
        for (String key : List.of("a", "b", "c", "d")) dir.newFile(key);
        DiskLruCache cache = new DiskLruCache(dir.getRoot());
        // b is flagged unreadable and c's file is deleted after the index was built, so only a and
        // d should be yielded.
        cache.lruEntries.get("b").readable = false;
        new File(dir.getRoot(), "c").delete();
        SnapshotIterator it = new SnapshotIterator(cache);
        Set<String> keys = new TreeSet<>();
        String last = null;
        while (it.hasNext()) assertTrue(keys.add(last = it.next().key));
        assertEquals(Set.of("a", "d"), keys);
        it.remove();
        assertFalse(new File(dir.getRoot(), last).exists() || cache.lruEntries.containsKey(last));
        // A second remove without another next must throw IllegalStateException.
        assertThrows(IllegalStateException.class, it::remove);
        cache.closed = true;
        assertFalse(new SnapshotIterator(cache).hasNext());
    }
}
