/*
 * The three overrides share the failed flag. The first IOException from write, flush or close sets
 * it. After that, flush and close return at once and the delegate is not touched again, so onError
 * runs at most once per sink.
 */
package app.cache.io;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 转发 sink，吞下 {@linkplain #write(Buffer, long)}、{@linkplain #flush()} 和 {@linkplain #close()} 中的
 * IOException，并通过 {@link #onError} 回调；出错之后的写入会被直接丢弃。
 */
public class FaultTolerantSink extends ForwardingSink {
    /**
     * This flag is never reset once set, and callers can read it to see whether the delegate
     * failed.
     */
    public boolean failed;
    public final Function1<? super IOException, Unit> onError;

    public FaultTolerantSink(Sink delegate, Function1<? super IOException, Unit> onError) {
        super(delegate);
        this.onError = onError;
    }

    @Override
    public void close() {
        if (failed) return;
        try {
            super.close();
        } catch (IOException ioe) {
            failed = true;
            onError.invoke(ioe);
        }
    }

    @Override
    public void flush() {
        if (failed) return;
        try {
            super.flush();
        } catch (IOException ioe) {
            failed = true;
            onError.invoke(ioe);
        }
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        if (failed) {
            // Consuming the bytes lets the caller's buffer advance as if they had been written.
            source.skip(byteCount);
            return;
        }
        try {
            super.write(source, byteCount);
        } catch (IOException ioe) {
            failed = true;
            onError.invoke(ioe);
        }
    }

}
