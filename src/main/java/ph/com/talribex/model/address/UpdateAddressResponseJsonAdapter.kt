/*
 * Converts UpdateAddressResponse to and from a JSON object whose only known key is id. The id is
 * read and written through a nullable String adapter, and any other keys are skipped.
 */
package ph.com.talribex.model.address

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UpdateAddressResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<UpdateAddressResponse>() {
  private val options: Options = Options.of("id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  override fun fromJson(reader: JsonReader): UpdateAddressResponse {
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // Unlike the params adapters, this accepts a JSON null, and a missing id simply stays
          // null, so this field never makes decoding fail.
          id = nullableStringAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    return UpdateAddressResponse(
        id = id
    )
  }

  /**
   * A null value_ throws; callers wrap the adapter with nullSafe() to allow one.
   */
  override fun toJson(writer: JsonWriter, value_: UpdateAddressResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("UpdateAddressResponse").append(')') }
}
