package app.cache.io;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import okio.Buffer;
import okio.ForwardingSink;
import org.junit.Test;

public class FaultTolerantSinkTest {
    private final Buffer out = new Buffer();
    private final List<String> calls = new ArrayList<>();
    private final List<IOException> errors = new ArrayList<>();
    private boolean fail;
    private final FaultTolerantSink sink = new FaultTolerantSink(new ForwardingSink(out) {
        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            if (fail) throw new IOException("disk full");
            super.write(source, byteCount);
        }

        @Override
        public void flush() {
            calls.add("flush");
        }

        @Override
        public void close() {
            calls.add("close");
        }
    }, e -> {
        errors.add(e);
        return Unit.INSTANCE;
    });

    @Test
    public void forwardsWritesFlushAndClose() throws IOException {
        sink.write(new Buffer().writeUtf8("abc"), 3);
        sink.flush();
        sink.close();
        assertEquals("abc", out.readUtf8());
        assertEquals(Arrays.asList("flush", "close"), calls);
        assertEquals(0, errors.size());
    }

    @Test
    public void reportsFirstFailureOnceAndDropsTheRest() throws IOException {
        fail = true;
        sink.write(new Buffer().writeUtf8("abc"), 3);
        Buffer later = new Buffer().writeUtf8("def");
        sink.write(later, 3);
        sink.flush();
        sink.close();
        assertEquals(1, errors.size());
        assertEquals(0, later.size());
        assertEquals(0, calls.size());
    }
}
