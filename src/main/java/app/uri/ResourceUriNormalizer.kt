/*
 * Rewrites name-based android.resource URIs into their numeric-ID form for Coil. Any other URI
 * maps to null and is left untouched.
 */
package app.uri

import android.content.ContentResolver
import android.net.Uri
import coil.map.Mapper
import coil.request.Options

/**
 * Rewrites an android.resource URI of the form type/name into one that uses the numeric resource ID.
 */
class ResourceUriNormalizer : Mapper<Any, Uri> {

  override fun map(input: Any, options: Options): Uri? {
    val uri = input as Uri

    // Needs exactly two path segments, type then name: .../drawable/icon gives type drawable and
    // name icon.
    return if (uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE &&
              !uri.authority.isNullOrBlank() && uri.pathSegments.size == 2) {
      val authority = uri.authority.orEmpty()
      val resources = options.context.packageManager.getResourcesForApplication(authority)
      val resourceId = resources.getIdentifier(uri.pathSegments[1], uri.pathSegments[0], authority)
      // getIdentifier returns 0 when nothing matches, so a missing resource throws
      // IllegalStateException.
      check(resourceId != 0) { "Invalid android.resource URI: $uri"}
      Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://$authority/$resourceId")
    } else {
      null
    }
  }

}
