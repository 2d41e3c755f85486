/*
 * Turns a GlideUrl into a network fetch with a per-request timeout, first replacing the URL with
 * an equal cached instance when a model cache is present. The factory owns one ModelCache and
 * passes it to every loader it builds, so all of them share the same canonical GlideUrl instances.
 */
package glide.loader;

import model.GlideUrl;
import model.ModelCache;
import model.ModelLoader;
import model.ModelLoaderFactory;
import model.MultiModelLoaderFactory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.data.HttpUrlFetcher;

import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Objects;

import options.Option;
import options.Options;

public final class HttpGlideUrlLoader implements ModelLoader {
    /**
     * Timeout option for the HTTP fetcher, defaulting to 2500, read per request from the Options
     * handed to buildLoadData.
     */
    public static final Option<Integer> TIMEOUT = Option.of("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", Integer.valueOf(2500));
    @Nullable
    public final ModelCache<GlideUrl, GlideUrl> modelCache;

    @Override
    public final boolean handles(@NonNull Object source) {
        GlideUrl url = (GlideUrl) source;
        // Accepts every GlideUrl; the cast still throws for any other model type.
        return true;
    }

    @Override
    public final ModelLoader.LoadData buildLoadData(@NonNull Object source, int width, int height, @NonNull Options options) {
        GlideUrl model = (GlideUrl) source;
        if(this.modelCache != null) {
            ModelCache.ModelKey cacheKey = ModelCache.ModelKey.get(model);
            Object cached = this.modelCache.cache.get(cacheKey);
            // The lookup key is handed back to the static KEY_QUEUE right after the lookup, under
            // a lock on the queue because every loader shares it.
            ArrayDeque queue = ModelCache.ModelKey.KEY_QUEUE;
            synchronized(queue) {
                queue.offer(cacheKey);
            }

            GlideUrl cachedUrl = (GlideUrl) cached;
            // On a miss the model itself is stored under a fresh key, so a later equal URL is
            // swapped for this first instance; on a hit the cached instance replaces the model.
            if(cachedUrl == null) {
                ModelCache<GlideUrl, GlideUrl> cache = this.modelCache;
                Objects.requireNonNull(cache);
                ModelCache.ModelKey key = ModelCache.ModelKey.get(model);
                cache.cache.put(key, model);
            } else {
                model = cachedUrl;
            }
        }

        int timeout = options.get(TIMEOUT).intValue();
        // The possibly-swapped model is both the LoadData key and the fetcher's URL.
        return new ModelLoader.LoadData<>(model, new HttpUrlFetcher(model, timeout));
    }

    /**
     * A null cache turns off the lookup entirely, and each model is fetched as given.
     */
    public HttpGlideUrlLoader(@Nullable ModelCache<GlideUrl, GlideUrl> modelCache) {
        this.modelCache = modelCache;
    }

    public static final class HttpGlideUrlLoaderFactory implements ModelLoaderFactory<GlideUrl, InputStream> {
        public final ModelCache<GlideUrl, GlideUrl> modelCache = new ModelCache<>();

        @Override
        @NonNull
        public final ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new HttpGlideUrlLoader(this.modelCache);
        }
    }
}
