/*
 * Returns a Drawable supplied as request data. Vector drawables are rasterized to a bitmap sized
 * by the request options; any other drawable is passed through unchanged. The factory only casts
 * the data, and fetch never suspends.
 */
package app.image.fetch;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import kotlin.coroutines.Continuation;

import coil.decode.DataSource;
import coil.fetch.DrawableResult;
import coil.fetch.FetchResult;
import coil.request.Options;
import app.imageload.DrawableToBitmap;
import app.imageload.ImageUtils;

public final class DrawableFetcher implements Fetcher {
    public final Drawable drawable;

    public final Options options;

    public static final class DrawableFactory implements Fetcher.Factory<Drawable> {
        @Override
        public Fetcher create(Object data, Options options) {
            Drawable drawable = (Drawable) data;
            return new DrawableFetcher(drawable, options);
        }
    }

    public DrawableFetcher(Drawable drawable, Options options) {
        this.drawable = drawable;
        this.options = options;
    }

    @Override
    public Object fetch(Continuation<? super FetchResult> continuation) {
        Drawable output;
        Drawable input = this.drawable;
        Bitmap.Config[] bitmapConfigs = ImageUtils.allowedConfigs;
        boolean isVector = input instanceof VectorDrawable || input instanceof VectorDrawableCompat;
        // Vector drawables are rasterized to a bitmap.
        if (isVector) {
            // The Scale ordinal is shifted by one, so the first constant is passed as 1 and the
            // second as 2. Config, target size and the inexact-size flag come from the same
            // options.
            Bitmap bitmap = DrawableToBitmap.drawableToBitmap(input, this.options.getConfig(), this.options.getSize(), this.options.getScale().ordinal() + 1, this.options.getAllowInexactSize());
            output = new BitmapDrawable(this.options.getContext().getResources(), bitmap);
        } else {
            output = input;
        }
        // isVector doubles as the sampled flag: a rasterized bitmap is reported as sampled, and a
        // passed-through drawable is not.
        return new DrawableResult(output, isVector, DataSource.MEMORY);
    }
}
