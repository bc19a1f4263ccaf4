package app.cache.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.ForwardingSource;
import okio.Okio;
import okio.Pipe;
import org.junit.Test;

public class TeeSourceTest {
    private int aborts;
    private final CacheExchange exchange = () -> aborts++;
    private final Buffer cache = new Buffer();
    private boolean cacheClosed;
    private final BufferedSink cacheSink = Okio.buffer(new ForwardingSink(cache) {
        @Override
        public void close() throws IOException {
            cacheClosed = true;
            super.close();
        }
    });

    @Test
    public void copiesIntoCacheAndClosesItAtEnd() throws IOException {
        TeeSource tee = new TeeSource(new Buffer().writeUtf8("hello"), exchange, cacheSink);
        assertEquals("hello", Okio.buffer(tee).readUtf8());
        tee.close();
        assertEquals("hello", cache.readUtf8());
        assertTrue(cacheClosed);
        assertEquals(0, aborts);
    }

    @Test
    public void abortsOnceOnFailedRead() throws IOException {
        TeeSource tee = new TeeSource(Okio.buffer(new ForwardingSource(new Buffer()) {
            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                throw new IOException("reset");
            }
        }), exchange, cacheSink);
        assertThrows(IOException.class, () -> tee.read(new Buffer(), 8192));
        tee.close();
        assertEquals(1, aborts);
    }

    @Test
    public void abortsOnCloseBeforeEnd() throws IOException {
        Pipe pipe = new Pipe(8192);
        Okio.buffer(pipe.sink()).writeUtf8("abc").flush();
        TeeSource tee = new TeeSource(Okio.buffer(pipe.source()), exchange, cacheSink);
        assertEquals(3, tee.read(new Buffer(), 3));
        tee.close();
        assertEquals(1, aborts);
        assertFalse(cacheClosed);
    }
}
