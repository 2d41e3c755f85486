package app.uri

import android.content.res.Resources
import android.net.Uri
import app.compose.helpers.JsonHelpers
import coil.map.Mapper
import coil.request.Options

/**
 * Converter mappings for Android resource IDs.
 */
class ResourceIdToUriMapper : Mapper<Any, Uri> {

  /**
   * Converts an Android resource identifier to an URI that can be used to load that resource.
   *
   * @param input the value to be converted
   * @param options the mapping options
   *
   * @returns the result of the conversion, or null if the input cannot be converted
   */
  override fun map(input: Any, options: Options): Uri? {
    // The input must be a Number; toInt truncates fractional values, e.g. 12.9 becomes id 12.
    val drawableId = (input as Number).toInt()
    val context = options.context

    // Unknown ids map to null rather than throwing, because NotFoundException is caught.
    return if (
        try {
          context.resources.getResourceEntryName(drawableId) != null
        } catch (e: Resources.NotFoundException) {
          false
        }) {
      Uri.parse(JsonHelpers.newBuilderWith("android.resource://")
              .append(context.packageName)
              .append('/')
              .append(drawableId)
              .toString())
    } else {
      null
    }
  }

}
