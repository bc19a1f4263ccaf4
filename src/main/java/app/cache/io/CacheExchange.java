/*
 * Lets whoever writes a cache entry throw away what it has written so far.
 */
package app.cache.io;

/** The cache write TeeSource feeds; abort() drops what was written. */
public interface CacheExchange {
    void abort();
}
