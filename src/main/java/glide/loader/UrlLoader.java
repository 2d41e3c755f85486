/*
 * Adapts java.net.URL models to the GlideUrl pipeline: each URL is wrapped in a GlideUrl and
 * passed to whichever GlideUrl-to-InputStream loader the registry supplies, with width, height and
 * options unchanged.
 */
package glide.loader;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.net.URL;

import com.bumptech.glide.load.Options;

public final class UrlLoader implements ModelLoader {
    public final ModelLoader<GlideUrl, InputStream> delegate;

    public UrlLoader(ModelLoader<GlideUrl, InputStream> delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean handles(@NonNull Object model) {
        URL url = (URL) model;
        // Accepts every URL; whether the request can really be served is left to the delegate's
        // buildLoadData, whose result, including null, is returned as is.
        return true;
    }

    @Override
    public final ModelLoader.LoadData buildLoadData(@NonNull Object model, int width, int height, @NonNull Options options) {
        URL url = (URL) model;
        return this.delegate.buildLoadData(new GlideUrl(url), width, height, options);
    }

    public static final class UrlLoaderFactory implements ModelLoaderFactory<URL, InputStream> {
        @Override
        @NonNull
        public final ModelLoader<URL, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // The delegate is resolved from the registry when build runs, so it reflects the
            // GlideUrl loaders registered at that time.
            return new UrlLoader(multiFactory.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public final void teardown() {
        }
    }
}
