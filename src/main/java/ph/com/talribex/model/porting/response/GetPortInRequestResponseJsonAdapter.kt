/*
 * Converts GetPortInRequestResponse to and from JSON with Moshi, following the same single-key
 * targetId handling as GetPortInRequestParamsJsonAdapter.
 */
package ph.com.talribex.model.porting.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetPortInRequestResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetPortInRequestResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("targetId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, kotlin.collections.emptySet(),
      "targetId")

  override fun fromJson(reader: JsonReader): GetPortInRequestResponse {
    var targetId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> targetId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("targetId", "targetId",
            reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without targetId, such as {}, leaves the loop with targetId still null and throws
    // missingProperty here.
    return GetPortInRequestResponse(targetId = targetId ?:
        throw Util.missingProperty("targetId", "targetId", reader))
  }

  override fun toJson(writer: JsonWriter, value_: GetPortInRequestResponse?) {
    // Writing a null response throws instead of emitting JSON null. Callers that need null output
    // must wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("targetId")
    stringAdapter.toJson(writer, value_.targetId)
    writer.endObject()
  }

  /**
   * The 46 passed to buildString is only the builder's starting capacity, and the string grows as
   * needed.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("GetPortInRequestResponse").append(')')
  }
}
