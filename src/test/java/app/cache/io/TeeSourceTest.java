/*
 * Tests a TeeSource that copies what is read from a buffered upstream into a cache sink. When the
 * tee is closed after the whole body was read, it closes the cache sink. When a read fails or the
 * tee is closed early, it calls an abort callback instead. All tests share the cache Buffer, its
 * sink and the aborts counter.
 */
package app.cache.io;

import static org.junit.Assert.*;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okio.*;
import org.junit.Test;

public class TeeSourceTest {
    private int aborts;
    private final Buffer cache = new Buffer();
    private final BufferedSink cacheSink = Okio.buffer((Sink) cache);

    private TeeSource tee(Source source) {
        return new TeeSource(Okio.buffer(source), () -> aborts++, cacheSink);
    }

    @Test
    public void copiesWhileReadingAndClosesTheCacheAtTheEnd() throws IOException {
        TeeSource tee = tee(new Buffer().writeUtf8("hello"));
        assertEquals("hello", Okio.buffer(tee).readUtf8());
        tee.close();
        assertEquals("hello", cache.readUtf8());
        assertFalse(cacheSink.isOpen());
        assertEquals(0, aborts);
    }

    @Test
    public void abortsExactlyOnceOnFailedReadOrEarlyClose() throws IOException {
        // A Pipe that nobody writes to never delivers data, so with a 1 ms timeout this read
        // throws.
        TeeSource failing = tee(new Pipe(1).source());
        failing.timeout().timeout(1, TimeUnit.MILLISECONDS);
        assertThrows(IOException.class, () -> failing.read(new Buffer(), 1));
        failing.close();
        tee(new Pipe(1).source()).close();
        assertEquals(2, aborts);
        // Aborting leaves the cache sink open, unlike the full read in the test above.
        assertTrue(cacheSink.isOpen());
    }
}
