/*
 * Glide model loader that serves small MediaStore image URIs from the platform thumbnail store.
 * handles() accepts MediaStore URIs with no "video" path segment, and buildLoadData() builds a
 * thumbnail fetch only for thumbnail-sized requests, returning null otherwise so another
 * registered loader takes the request. The nested factory hands out a new loader on every build
 * call.
 */
package glide.loader;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;

import com.bumptech.glide.load.data.mediastore.ThumbFetcher;

import java.io.InputStream;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.signature.ObjectKey;

public final class ContentUriImageLoader implements ModelLoader {
    public final Context context;

    @Override
    public final boolean handles(@NonNull Object model) {
        // The cast assumes the registered model type is Uri; any other model throws
        // ClassCastException.
        Uri uri = (Uri) model;
        return MediaStoreUtil.isMediaStoreUri(uri) && !uri.getPathSegments().contains("video");
    }

    @Override
    public final ModelLoader.LoadData buildLoadData(@NonNull Object model, int width, int height, @NonNull Options options) {
        Uri uri = (Uri) model;
        boolean isThumbnailSize = false;
        // Only bounded, explicit sizes are served from thumbnails.
        if(width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384) {
            isThumbnailSize = true;
        }

        // Example: 300x200 qualifies, 600x200 fails the width bound, and Integer.MIN_VALUE
        // (Glide's original-size marker) fails the first checks; the ObjectKey wraps the URI as
        // this load's key.
        return isThumbnailSize == false? null: new ModelLoader.LoadData<>(new ObjectKey(uri), ThumbFetcher.buildImageFetcher(this.context, uri));
    }

    public ContentUriImageLoader(Context context) {
        // Keeping the application context rather than the one passed in avoids holding an Activity
        // for the loader's lifetime.
        this.context = context.getApplicationContext();
    }

    public static final class ContentUriImageLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {
        public final Context context;

        /**
         * Stores the context as given; each loader built from it converts it to the application
         * context.
         */
        public ContentUriImageLoaderFactory(Context context) {
            this.context = context;
        }

        @Override
        @NonNull
        public final ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new ContentUriImageLoader(this.context);
        }

        @Override
        public final void teardown() {
        }
    }
}
