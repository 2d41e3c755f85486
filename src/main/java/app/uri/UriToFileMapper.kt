package app.uri

import android.content.ContentResolver
import android.net.Uri
import app.imageload.ImageUtils
import coil.map.Mapper
import coil.request.Options
import java.io.File

/**
 * Converter mappings for file paths.
 */
class UriToFileMapper : Mapper<Any, File> {

  /**
   * Converts an URI to a file representation.
   *
   * @param input the value to be converted
   * @param options the mapping options
   *
   * @returns the result of the conversion, or null if the input cannot be converted
   */
  override fun map(input: Any, options: Options): File? {
    // Throws if the input is null or not a Uri; only the error case returns null.
    val uri = input as Uri

    // Accepts only schemeless or file URIs that contain a '/' and at least one path segment; asset
    // URIs are rejected.
    return if (!ImageUtils.isAssetUri(uri) &&
              (uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE) &&
              uri.path.orEmpty().contains('/') && uri.pathSegments.firstOrNull() != null) {
      // Drops the file scheme so the string passed to File has no "file:" prefix.
      File((if (uri.scheme != null) uri.buildUpon().scheme(null).build() else uri).toString())
    } else {
      null
    }
  }

}
