/*
 * Converts GetPortInInfoResponse to and from a JSON object with Moshi. It uses Moshi's Int adapter
 * for code and whatever adapter Moshi supplies for PortInRequest for port_in_request. fromJson
 * collects fields in any order, skips unknown keys, and calls the primary constructor directly
 * because no parameter has a default.
 */
package ph.com.talribex.model.porting.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetPortInInfoResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetPortInInfoResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "port_in_request")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, kotlin.collections.emptySet(),
      "code")

  private val nullablePortInRequestAdapter: JsonAdapter<PortInRequest?> =
      moshi.adapter(PortInRequest::class.java, kotlin.collections.emptySet(), "port_in_request")

  override fun fromJson(reader: JsonReader): GetPortInInfoResponse {
    var code: Int? = null
    var port_in_request: PortInRequest? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // code is required: a JSON null throws here, and a missing key throws missingProperty
        // after the loop.
        0 -> code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        // Whether port_in_request is absent or JSON null, the field ends up null.
        1 -> port_in_request = nullablePortInRequestAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetPortInInfoResponse(code =
        code ?: throw Util.missingProperty("code", "code", reader),
        port_in_request = port_in_request)
  }

  override fun toJson(writer: JsonWriter, value_: GetPortInInfoResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value_.code)
    writer.name("port_in_request")
    // A null port_in_request is passed to the nullable adapter. Whether the key then appears with
    // null depends on the writer's serializeNulls setting.
    nullablePortInRequestAdapter.toJson(writer, value_.port_in_request)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("GetPortInInfoResponse").append(')')
  }
}
