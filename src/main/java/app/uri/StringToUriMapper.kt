package app.uri

import android.net.Uri
import coil.map.Mapper
import coil.request.Options

/**
 * Converter mappings for string URIs.
 */
class StringToUriMapper : Mapper<Any, Uri> {

  /**
   * Parses a string containing an URI into a proper URI object.
   *
   * @param input the value to be converted
   * @param options the mapping options
   *
   * @returns the result of the conversion, or null if the input cannot be converted
   */
  override fun map(input: Any, options: Options): Uri? {
    // The input must be a String or the cast throws; Uri.parse does not validate, so this never
    // returns null.
    return Uri.parse(input as String)
  }

}
