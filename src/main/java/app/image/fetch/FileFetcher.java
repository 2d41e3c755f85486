/*
 * Reads an image from a local File. The factory casts the data and ignores the options, and fetch
 * opens the file through okio's system file system.
 */
package app.image.fetch;

import android.webkit.MimeTypeMap;

import java.io.File;

import kotlin.coroutines.Continuation;
import kotlin.io.FilesKt;

import coil.decode.DataSource;
import coil.decode.ImageSources;
import coil.fetch.FetchResult;
import coil.fetch.SourceResult;
import coil.request.Options;
import okio.FileSystem;
import okio.Path;

public final class FileFetcher implements Fetcher {
    public final File file;

    public static final class FileFactory implements Fetcher.Factory<File> {
        @Override
        public Fetcher create(Object data, Options options) {
            File file = (File) data;
            return new FileFetcher(file);
        }
    }

    public FileFetcher(File file) {
        this.file = file;
    }

    @Override
    public Object fetch(Continuation<? super FetchResult> continuation) {
        Path.Companion pathFactory = Path.Companion;
        // The MIME type is looked up from the file extension, so an unrecognised or missing
        // extension yields a null type. DISK marks the source as local storage.
        return new SourceResult(ImageSources.create(Path.get(this.file), FileSystem.SYSTEM, null, null), MimeTypeMap.getSingleton().getMimeTypeFromExtension(FilesKt.getExtension(this.file)), DataSource.DISK);
    }
}
