/*
 * Feeds a ByteBuffer's bytes to the image decoder. The factory casts the request data, and fetch
 * copies the remaining bytes into an okio Buffer and returns it as an in-memory source.
 */
package app.image.fetch;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import kotlin.coroutines.Continuation;

import coil.decode.DataSource;
import coil.decode.ImageSources;
import coil.fetch.FetchResult;
import coil.fetch.SourceResult;
import coil.request.Options;

public final class ByteBufferFetcher implements Fetcher {
    public final ByteBuffer buffer;

    public final Options options;

    public static final class ByteBufferFactory implements Fetcher.Factory<ByteBuffer> {
        @Override
        public Fetcher create(Object data, Options options) {
            ByteBuffer byteBuffer = (ByteBuffer) data;
            return new ByteBufferFetcher(byteBuffer, options);
        }
    }

    public ByteBufferFetcher(ByteBuffer byteBuffer, Options options) {
        this.buffer = byteBuffer;
        this.options = options;
    }

    @Override
    public Object fetch(Continuation<? super FetchResult> continuation) throws java.io.IOException {
        okio.Buffer buffer2;
        // Writing consumes the ByteBuffer by advancing its position to its limit. The finally
        // block sets the position back to zero even if the copy fails, so the same buffer can be
        // fetched again.
        try {
            buffer2 = new okio.Buffer();
            buffer2.write(this.buffer);
        } finally {
            ((Buffer) this.buffer).position(0);
        }
        return new SourceResult(ImageSources.create(buffer2, this.options.getContext()), null, DataSource.MEMORY);
    }
}
