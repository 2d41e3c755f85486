/*
 * Converts GetPortInRequestParams to and from a one-key JSON object with Moshi. fromJson skips any
 * other key and calls the primary constructor once the object closes.
 */
package ph.com.talribex.model.porting.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetPortInRequestParamsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetPortInRequestParams>() {
  private val options: JsonReader.Options = JsonReader.Options.of("targetId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, kotlin.collections.emptySet(),
      "targetId")

  override fun fromJson(reader: JsonReader): GetPortInRequestParams {
    var targetId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for targetId throws here. If the key repeats, the last value wins.
        0 -> targetId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("targetId", "targetId",
            reader)
        -1 -> {
          // An unknown key such as "foo" in {"targetId":"a","foo":1} returns -1. Its name and then
          // its value are consumed, so the next selectName starts on the following key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetPortInRequestParams(targetId = targetId ?: throw Util.missingProperty("targetId", "targetId",
        reader))
  }

  override fun toJson(writer: JsonWriter, value_: GetPortInRequestParams?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("targetId")
    stringAdapter.toJson(writer, value_.targetId)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("GetPortInRequestParams").append(')')
  }
}
