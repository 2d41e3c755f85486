/*
 * Turns an in-memory Bitmap into an image-loading result. The factory casts the request data to
 * Bitmap and builds a fetcher; fetch wraps the bitmap in a BitmapDrawable using the request
 * context's resources.
 */
package app.image.fetch;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import kotlin.coroutines.Continuation;

import coil.decode.DataSource;
import coil.fetch.DrawableResult;
import coil.fetch.FetchResult;
import coil.request.Options;

public final class BitmapFetcher implements Fetcher {
    public final Bitmap bitmap;

    public final Options options;

    public static final class BitmapFactory implements Fetcher.Factory<Bitmap> {
        @Override
        public Fetcher create(Object data, Options options) {
            Bitmap bitmap = (Bitmap) data;
            return new BitmapFetcher(bitmap, options);
        }
    }

    public BitmapFetcher(Bitmap bitmap, Options options) {
        this.bitmap = bitmap;
        this.options = options;
    }

    @Override
    public Object fetch(Continuation<? super FetchResult> continuation) {
        // Returns at once without suspending. False marks the drawable as not sampled, and MEMORY
        // records that no disk or network read was made.
        return new DrawableResult(new BitmapDrawable(this.options.getContext().getResources(), this.bitmap), false, DataSource.MEMORY);
    }
}
