/*
 * Video counterpart of the image loader: it accepts MediaStore URIs whose path contains a "video"
 * segment and serves them from the thumbnail store only when the request is thumbnail-sized and
 * asks for the default frame. The nested factory builds a new loader per call.
 */
package glide.loader;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.VideoDecoder;

import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;

import com.bumptech.glide.load.data.mediastore.ThumbFetcher;

import java.io.InputStream;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.signature.ObjectKey;

public final class ContentUriVideoLoader implements ModelLoader {
    public final Context context;

    @Override
    public final boolean handles(@NonNull Object model) {
        Uri uri = (Uri) model;
        return MediaStoreUtil.isMediaStoreUri(uri) && uri.getPathSegments().contains("video");
    }

    @Override
    @Nullable
    public final ModelLoader.LoadData buildLoadData(@NonNull Object model, int width, int height, @NonNull Options options) {
        Uri uri = (Uri) model;
        boolean isDefaultFrame = false;
        // Only bounded, explicit sizes are served from thumbnails.
        if(width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384) {
            // A stored thumbnail shows one fixed frame, so it is used only when
            // VideoDecoder.TARGET_FRAME is exactly -1; a null value or any explicit frame time
            // falls through to null.
            Long frame = options.get(VideoDecoder.TARGET_FRAME);
            if(frame != null && frame.longValue() == -1L) {
                isDefaultFrame = true;
            }

            if(isDefaultFrame == true) {
                // Example: 256x256 with frame -1 gets a thumbnail fetch, while 256x256 with frame
                // 1000000, or 1024x768 with any frame, returns null.
                return new ModelLoader.LoadData<>(new ObjectKey(uri), ThumbFetcher.buildVideoFetcher(this.context, uri));
            }
        }

        // Null tells Glide this loader cannot serve the request, so another loader for the same
        // model handles it.
        return null;
    }

    public ContentUriVideoLoader(Context context) {
        // Uses the application context so the loader does not keep an Activity alive.
        this.context = context.getApplicationContext();
    }

    public static final class ContentUriVideoLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {
        public final Context context;

        public ContentUriVideoLoaderFactory(Context context) {
            // Stores the context as given; each built loader converts it to the application
            // context.
            this.context = context;
        }

        @Override
        @NonNull
        public final ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new ContentUriVideoLoader(this.context);
        }

        @Override
        public final void teardown() {
        }
    }
}
