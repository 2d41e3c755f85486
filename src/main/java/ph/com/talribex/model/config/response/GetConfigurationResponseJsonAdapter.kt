/*
 * Converts GetConfigurationResponse to and from a JSON object with the keys code, result and
 * server_time. Each value goes through its own nullable adapter from the Moshi instance, and
 * result is handed to whatever adapter Moshi supplies for AllConfig. Because no field is required,
 * a partial or empty object still parses. toJson always writes the three names in the same order
 * as the options table.
 */
package ph.com.talribex.model.config.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetConfigurationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetConfigurationResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "result", "server_time")

  /**
   * Boxed Int and Long classes are requested so the adapters accept a JSON null for these numbers
   * instead of failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "code")

  private val nullableAllConfigAdapter: JsonAdapter<AllConfig?> =
      moshi.adapter(AllConfig::class.java, emptySet(), "result")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "server_time")

  override fun fromJson(reader: JsonReader): GetConfigurationResponse {
    var code: Int? = null
    var result: AllConfig? = null
    var server_time: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> code = nullableIntAdapter.fromJson(reader)
        1 -> result = nullableAllConfigAdapter.fromJson(reader)
        // server_time is read as a Long, so values beyond the Int range are kept.
        2 -> server_time = nullableLongAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key missing from the JSON leaves its field null, and a repeated key keeps the last value
    // read.
    return GetConfigurationResponse(
        code = code,
        result = result,
        server_time = server_time
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetConfigurationResponse?) {
    // Null is rejected here; nullSafe wrapping is needed to emit JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    nullableIntAdapter.toJson(writer, value_.code)
    writer.name("result")
    nullableAllConfigAdapter.toJson(writer, value_.result)
    writer.name("server_time")
    nullableLongAdapter.toJson(writer, value_.server_time)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("GetConfigurationResponse").append(')') }
}
