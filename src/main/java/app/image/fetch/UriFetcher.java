package app.image.fetch;

import android.net.Uri;
import android.webkit.MimeTypeMap;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

import decode.AssetMetadata;
import decode.ImageSources;

import io.BufferedSources;
import request.ConverterOptions;
import app.imageload.ImageUtils;

public final class UriFetcher implements Fetcher {

    public final ConverterOptions options;
    public final Uri uri;

    public static final class UriFactory implements Fetcher.Factory<Uri> {
        @Override
        public Fetcher create(Object data, ConverterOptions options) {
            // Unchecked cast: data that is not a Uri throws ClassCastException.
            Uri uri = (Uri) data;
            if (ImageUtils.isAssetUri(uri)) {
                return new UriFetcher(uri, options);
            }
            // Null tells the caller this factory does not handle non-asset Uris.
            return null;
        }
    }

    public UriFetcher(Uri uri, ConverterOptions options) {
        this.uri = uri;
        this.options = options;
    }

    @Override
    public Object fetch(Continuation<? super FetchResult> continuation) {
        try {
            // The first path segment is dropped and the rest form the asset path.
            String path = CollectionsKt.f(CollectionsKt.drop(this.uri.getPathSegments(), 1), "/", null, null, null, 62);
            // The asset stream is opened here; the MIME type is looked up from the same path.
            return new SourceResult(ImageSources.fromSource(BufferedSources.buffer(BufferedSources.source(this.options.context.getAssets().open(path))), this.options.context, new AssetMetadata(path)),
                    ImageUtils.getMimeTypeFromUrl(MimeTypeMap.getSingleton(), path), 3);
        } catch (Throwable throwable) {
            // Any failure, including a checked IOException from opening the asset, is rethrown
            // unchanged.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
