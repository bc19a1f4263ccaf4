/*
 * Checks that FaultTolerantSink forwards writes, flush and close to its delegate until a write
 * fails. After that it must call the error callback once and drop everything that follows.
 */
package app.cache.io;

import static org.junit.Assert.assertEquals;

import java.io.IOException;

import kotlin.Unit;
import okio.*;
import org.junit.Test;

public class FaultTolerantSinkTest {
    private final StringBuilder log = new StringBuilder();
    private boolean fail;
    private int errors;
    /**
     * The delegate logs written text and every flush and close call, and its write throws whenever
     * fail is set.
     */
    private final FaultTolerantSink sink = new FaultTolerantSink(new ForwardingSink(Okio.blackhole()) {
        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            if (fail) throw new IOException();
            log.append(source.readUtf8(byteCount));
        }

        @Override
        public void flush() {
            log.append(" flush");
        }

        @Override
        public void close() {
            log.append(" close");
        }
    }, e -> {
        errors++;
        return Unit.INSTANCE;
    });

    private void writeFlushClose() throws IOException {
        sink.write(new Buffer().writeUtf8("abc"), 3);
        sink.write(new Buffer().writeUtf8("def"), 3);
        sink.flush();
        sink.close();
    }

    /**
     * Round one logs "abcdef flush close". In round two the first write throws and errors becomes
     * 1. The second write, flush and close never reach the delegate, so the log stays the same.
     */
    @Test
    public void forwardsUntilTheFirstFailureThenReportsOnceAndDropsTheRest() throws IOException {
        writeFlushClose();
        fail = true;
        writeFlushClose();
        assertEquals("abcdef flush close", log.toString());
        assertEquals(1, errors);
    }
}
