/*
 * Converts InitiatePortInResponse to and from a JSON object with a single code key, passing the
 * number itself to Moshi's Int adapter. Unknown keys are skipped. A JSON null code throws at once,
 * while an absent code throws only after the object closes.
 */
package ph.com.talribex.model.porting.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InitiatePortInResponseJsonAdapter(moshi: Moshi) : JsonAdapter<InitiatePortInResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "code")

  override fun toString(): String = "GeneratedJsonAdapter(InitiatePortInResponse)"

  override fun fromJson(reader: JsonReader): InitiatePortInResponse {
    // Stays null until a code key is read; if the key repeats, the last value wins.
    var code: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> code = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("code", "code", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return InitiatePortInResponse(
        code = code ?: throw Util.missingProperty("code", "code", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: InitiatePortInResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value_.code)
    writer.endObject()
  }
}
