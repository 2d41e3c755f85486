package app.image.fetch;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import kotlin.coroutines.Continuation;

import request.ConverterOptions;
import app.imageload.DrawableToBitmap;
import app.imageload.ImageUtils;

public final class DrawableFetcher implements Fetcher {
    public final Drawable drawable;

    public final ConverterOptions options;

    public static final class DrawableFactory implements Fetcher.Factory<Drawable> {
        @Override
        public Fetcher create(Object data, ConverterOptions options) {
            Drawable drawable = (Drawable) data;
            return new DrawableFetcher(drawable, options);
        }
    }

    public DrawableFetcher(Drawable drawable, ConverterOptions options) {
        this.drawable = drawable;
        this.options = options;
    }

    @Override
    public Object fetch(Continuation<? super FetchResult> continuation) {
        Drawable output;
        Drawable input = this.drawable;
        Bitmap.Config[] bitmapConfigs = ImageUtils.BITMAP_CONFIGS;
        // Platform and compat vector types both count; any other drawable passes through
        // unchanged.
        boolean isVector = input instanceof VectorDrawable || input instanceof VectorDrawableCompat;
        // Vector drawables are rasterized to a bitmap.
        if (isVector) {
            // Rasterized using the request's config, size, scale and inexact-size setting.
            Bitmap bitmap = DrawableToBitmap.drawableToBitmap(input, this.options.config, this.options.size, this.options.scale, this.options.allowInexactSize);
            output = new BitmapDrawable(this.options.context.getResources(), bitmap);
        } else {
            output = input;
        }
        // The flag is true only when the drawable was rasterized here.
        return new DrawableResult(output, isVector, 2);
    }
}
