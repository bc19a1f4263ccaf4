/*
 * Passes reads from source through to the caller while copying each chunk into sink. Through the
 * closed flag, at most one of three end actions ever runs, and only once. A failed read aborts the
 * exchange, reaching -1 closes the sink, and close() aborts only when neither has happened yet.
 * The source itself is closed by close() every time.
 */
package app.cache.io;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Source;
import okio.Timeout;

import okhttp3.internal.Util;
import okhttp3.internal.http.ExchangeCodec;

/**
 * 包装了源流的数据，同时写到磁盘缓存中
 */
public final class TeeSource implements Source {
    public final BufferedSource source;
    public final CacheExchange exchange;
    public final BufferedSink sink;

    /**
     * The flag is set by whichever of a read failure, end of stream or close gets there first.
     */
    public boolean closed;

    public TeeSource(BufferedSource source, CacheExchange exchange, BufferedSink sink) {
        this.source = source;
        this.exchange = exchange;
        this.sink = sink;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        long read;
        try {
            read = source.read(sink, byteCount);
        } catch (IOException e) {
            if (!closed) {
                closed = true;
                exchange.abort();
            }
            throw e;
        }
        if (read == -1) {
            if (!closed) {
                closed = true;
                this.sink.close();
            }
            return -1;
        }
        // 复制源流数据到缓存文件中
        sink.copyTo(this.sink.getBuffer(), sink.size() - read, read);
        // This pushes full segments on toward the cache file without waiting for a flush.
        this.sink.emitCompleteSegments();
        return read;
    }

    @Override
    public Timeout timeout() {
        return source.timeout();
    }

    @Override
    public void close() throws IOException {
        // Abort happens only if the stream has not already ended or failed and Util.discard returns
        // false without its own read having aborted already; the source is closed in every case.
        if (!closed && !Util.discard(this, ExchangeCodec.DISCARD_STREAM_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS) && !closed) {
            closed = true;
            exchange.abort();
        }
        source.close();
    }
}
