package app.image.fetch;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import kotlin.coroutines.Continuation;

import decode.ImageSources;

import app.io.Buffer2;
import request.ConverterOptions;

public final class ByteBufferFetcher implements Fetcher {
    public final ByteBuffer buffer;

    public final ConverterOptions options;

    public static final class ByteBufferFactory implements Fetcher.Factory<ByteBuffer> {
        @Override
        public Fetcher create(Object data, ConverterOptions options) {
            ByteBuffer byteBuffer = (ByteBuffer) data;
            return new ByteBufferFetcher(byteBuffer, options);
        }
    }

    public ByteBufferFetcher(ByteBuffer byteBuffer, ConverterOptions options) {
        this.buffer = byteBuffer;
        this.options = options;
    }

    @Override
    public Object fetch(Continuation<? super FetchResult> continuation) {
        Buffer2 buffer2;
        // The finally block resets the caller's buffer to position 0 even if copying fails, so it
        // can be read again.
        try {
            buffer2 = new Buffer2();
            buffer2.write(this.buffer);
        } finally {
            ((Buffer) this.buffer).position(0);
        }
        // Raw bytes carry no file name, so no MIME type is passed.
        return new SourceResult(ImageSources.fromBuffer(buffer2, this.options.context), null, 2);
    }
}
