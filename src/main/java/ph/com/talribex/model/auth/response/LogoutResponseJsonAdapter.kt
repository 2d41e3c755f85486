/*
 * Converts LogoutResponse to and from a JSON object with keys request_id, code, module and
 * server_time. Reading collects each known key into a nullable local, then builds the object with
 * the primary constructor, since no property has a default. Writing emits all four keys in a fixed
 * order.
 */
package ph.com.talribex.model.auth.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class LogoutResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LogoutResponse>() {
  /**
   * Key order fixes the indices that selectName returns, and the when branches in fromJson rely on
   * those indices.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("request_id", "code", "module",
      "server_time")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "request_id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "module")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "server_time")

  override fun toString(): String = "GeneratedJsonAdapter(LogoutResponse)"

  override fun fromJson(reader: JsonReader): LogoutResponse {
    var request_id: String? = null
    var code: Int? = null
    var module: String? = null
    var server_time: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // No null check: an explicit null and a missing key both leave request_id null.
        0 -> request_id = nullableStringAdapter.fromJson(reader)
        // An explicit JSON null for code, module or server_time throws at once and names the
        // field.
        1 -> code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        2 -> module = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("module", "module",
            reader)
        3 -> server_time = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("server_time",
            "server_time", reader)
        -1 -> {
          // Unknown keys are dropped together with their values.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required key that never appeared throws here, after the whole object was consumed; for
    // duplicate keys the last value wins.
    return LogoutResponse(
        request_id = request_id,
        code = code ?: throw Util.missingProperty("code", "code", reader),
        module = module ?: throw Util.missingProperty("module", "module", reader),
        server_time = server_time ?: throw Util.missingProperty("server_time", "server_time", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: LogoutResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("request_id")
    nullableStringAdapter.toJson(writer, value_.request_id)
    writer.name("code")
    intAdapter.toJson(writer, value_.code)
    writer.name("module")
    stringAdapter.toJson(writer, value_.module)
    writer.name("server_time")
    longAdapter.toJson(writer, value_.server_time)
    writer.endObject()
  }
}
