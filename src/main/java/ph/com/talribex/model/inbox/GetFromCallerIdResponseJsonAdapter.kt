/*
 * Reads and writes the JSON form of GetFromCallerIdResponse, whose only known key is "message".
 * That key's object is decoded and encoded by the GetMessagesResponse adapter that the Moshi
 * instance provides. Any other key is skipped. A missing or null "message" gives a response whose
 * message is null.
 */
package ph.com.talribex.model.inbox

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetFromCallerIdResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetFromCallerIdResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message")

  private val nullableGetMessagesResponseAdapter: JsonAdapter<GetMessagesResponse?> =
      moshi.adapter(GetMessagesResponse::class.java, emptySet(), "message")

  override fun fromJson(reader: JsonReader): GetFromCallerIdResponse {
    // Stays null unless the "message" key appears. If the key repeats, the last value read wins.
    var message: GetMessagesResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the name in options, or -1 for a name not listed there.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> message = nullableGetMessagesResponseAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return GetFromCallerIdResponse(
        message = message
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetFromCallerIdResponse?) {
    // A null value is rejected here, so a writer that may see nulls needs the nullSafe wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    nullableGetMessagesResponseAdapter.toJson(writer, value_.message)
    writer.endObject()
  }

  override fun toString(): String =
      buildString(38) {
        append("GeneratedJsonAdapter(")
        append("GetFromCallerIdResponse")
        append(')')
      }
}
