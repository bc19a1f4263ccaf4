package app.cache.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SnapshotIteratorTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void yieldsReadableSnapshotsUntilClosed() throws IOException {
        for (String key : new String[]{"a", "b", "c", "d"}) dir.newFile(key);
        DiskLruCache cache = new DiskLruCache(dir.getRoot());
        cache.g.get("b").d = false;
        new File(dir.getRoot(), "c").delete();
        List<String> keys = new ArrayList<>();
        for (SnapshotIterator it = new SnapshotIterator(cache); it.hasNext(); ) keys.add(it.next().a);
        Collections.sort(keys);
        assertEquals(Arrays.asList("a", "d"), keys);
        cache.k = true;
        assertFalse(new SnapshotIterator(cache).hasNext());
    }

    @Test
    public void removeDeletesTheEntryOnce() throws IOException {
        File file = dir.newFile("a");
        DiskLruCache cache = new DiskLruCache(dir.getRoot());
        SnapshotIterator it = new SnapshotIterator(cache);
        it.next();
        it.remove();
        assertFalse(file.exists());
        assertFalse(cache.g.containsKey("a"));
        assertThrows(IllegalStateException.class, it::remove);
    }
}
