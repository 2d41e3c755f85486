/*
 * Reads and writes AddAddressResponse as a JSON object with a single optional id.
 */
package ph.com.talribex.model.address

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AddAddressResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AddAddressResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi
      .adapter(String::class.java, emptySet(), "id")

  override fun fromJson(reader: JsonReader): AddAddressResponse {
    reader.beginObject()
    // id stays null when the key is missing, so an empty object still decodes.
    var id: String? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Names other than id are skipped along with their values.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // The nullable adapter lets an explicit JSON null through instead of throwing.
          id = nullableStringAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    return AddAddressResponse(
        id = id)
  }

  override fun toJson(writer: JsonWriter, value_: AddAddressResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    // A null id is handed to the nullable adapter rather than omitted here.
    nullableStringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(AddAddressResponse)"
}
