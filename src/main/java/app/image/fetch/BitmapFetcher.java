package app.image.fetch;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import kotlin.coroutines.Continuation;

import request.ConverterOptions;

public final class BitmapFetcher implements Fetcher {
    public final Bitmap bitmap;

    public final ConverterOptions options;

    public static final class BitmapFactory implements Fetcher.Factory<Bitmap> {
        @Override
        public Fetcher create(Object data, ConverterOptions options) {
            // Unchecked cast: data that is not a Bitmap throws ClassCastException.
            Bitmap bitmap = (Bitmap) data;
            return new BitmapFetcher(bitmap, options);
        }
    }

    public BitmapFetcher(Bitmap bitmap, ConverterOptions options) {
        this.bitmap = bitmap;
        this.options = options;
    }

    @Override
    public Object fetch(Continuation<? super FetchResult> continuation) {
        // The bitmap is wrapped, not decoded; the context's resources supply the display density.
        return new DrawableResult(new BitmapDrawable(this.options.context.getResources(), this.bitmap), false, 2);
    }
}
