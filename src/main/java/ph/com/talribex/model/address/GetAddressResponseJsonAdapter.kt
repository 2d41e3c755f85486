/*
 * Converts GetAddressResponse to and from a JSON object whose only known key is "addresses",
 * handing that key's value to a Moshi map adapter from String to Parts. Reading keeps the last
 * "addresses" value seen and skips every other key, so a missing key leaves addresses null.
 * Writing emits the key even when the map is null.
 */
package ph.com.talribex.model.address

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GetAddressResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetAddressResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("addresses")

  private val nullableMapOfStringPartsAdapter:
      JsonAdapter<Map<String, Parts>?> = moshi.adapter(Types.newParameterizedType(Map::class.java,
      String::class.java, Parts::class.java), emptySet(), "addresses")

  override fun fromJson(reader: JsonReader): GetAddressResponse {
    var addresses: Map<String, Parts>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for "addresses" and -1 for any other name.
      when (reader.selectName(options)) {
        // A repeated "addresses" key overwrites the value read earlier.
        0 -> addresses = nullableMapOfStringPartsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetAddressResponse(
        addresses = addresses
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetAddressResponse?) {
    // A null response is rejected here instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("addresses")
    nullableMapOfStringPartsAdapter.toJson(writer, value_.addresses)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("GetAddressResponse").append(')')
    }
}
