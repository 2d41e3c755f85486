/*
 * Opens images bundled in the app's assets from a Uri. The factory returns a fetcher only when
 * ImageUtils.isAssetUri accepts the uri, and null otherwise. fetch rebuilds the asset path and
 * streams the asset through AssetManager.
 */
package app.image.fetch;

import android.net.Uri;
import android.webkit.MimeTypeMap;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

import coil.decode.AssetMetadata;
import coil.decode.DataSource;
import coil.decode.ImageSources;
import coil.fetch.FetchResult;
import coil.fetch.SourceResult;
import coil.request.Options;
import okio.Okio;
import app.imageload.ImageUtils;

public final class UriFetcher implements Fetcher {

    public final Options options;
    public final Uri uri;

    public static final class UriFactory implements Fetcher.Factory<Uri> {
        @Override
        public Fetcher create(Object data, Options options) {
            Uri uri = (Uri) data;
            if (ImageUtils.isAssetUri(uri)) {
                return new UriFetcher(uri, options);
            }
            return null;
        }
    }

    public UriFetcher(Uri uri, Options options) {
        this.uri = uri;
        this.options = options;
    }

    @Override
    public Object fetch(Continuation<? super FetchResult> continuation) {
        try {
            // Drops the first path segment and joins the rest with slashes, so segments [a, img,
            // logo.png] give img/logo.png. A limit of -1 keeps every remaining segment.
            String path = CollectionsKt.joinToString(CollectionsKt.drop(this.uri.getPathSegments(), 1), "/", "", "", -1, "...", null);
            return new SourceResult(ImageSources.create(Okio.buffer(Okio.source(this.options.getContext().getAssets().open(path))), this.options.getContext(), new AssetMetadata(path)),
                    ImageUtils.getMimeType(MimeTypeMap.getSingleton(), path), DataSource.DISK);
        } catch (Throwable throwable) {
            // Any failure, including the IOException for a missing asset, is rethrown unchanged
            // even though fetch declares no checked exceptions.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
