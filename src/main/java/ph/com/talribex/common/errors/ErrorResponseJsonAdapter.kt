/*
 * Converts ErrorResponse to and from JSON, using the snake_case property names as keys. fromJson
 * reads each known key into a local and records in a bit mask which defaulted parameters the JSON
 * supplied. It then calls the plain constructor when code and both retry fields all appeared.
 * Otherwise it uses Kotlin's defaults-aware constructor, found by reflection once and kept in
 * constructorRef. toJson writes the six fields in fixed order.
 */
package ph.com.talribex.common.errors

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ErrorResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ErrorResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("request_id", "module",
      "server_time", "code", "remaining_retries", "remaining_time_ms")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "request_id")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "server_time")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "code")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "remaining_retries")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "remaining_time_ms")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ErrorResponse").append(')') }

  override fun fromJson(reader: JsonReader): ErrorResponse {
    // Starts at 0, not the class default of -1: if the key is absent, bit 3 of mask0 stays set, so
    // the defaults constructor ignores this 0 and uses -1.
    var code: Int? = 0
    var remainingRetries: Int? = null
    var remainingTimeMs: Long? = null
    // Bit i of mask0 stands for constructor parameter i, and a set bit means that parameter takes
    // its default; all bits start set, and only bits 3 to 5 (code, remaining_retries,
    // remaining_time_ms) are ever cleared.
    var mask0: Int = -1
    var requestId: String? = null
    var module: String? = null
    var serverTime: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> requestId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("request_id", "request_id", reader)
        1 -> module = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("module", "module", reader)
        2 -> serverTime = longAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("server_time", "server_time", reader)
        3 -> {
          code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
              reader)
          // 0xfffffff7 clears only bit 3 (value 8), marking code as supplied.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // A JSON null is accepted and still clears bit 4, so the field counts as supplied with
          // value null.
          remainingRetries = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          remainingTimeMs = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffc7 is -1 with bits 3, 4 and 5 cleared (8 + 16 + 32 = 56), true only when all three
    // defaulted keys appeared; code is then non-null, because bit 3 is cleared only after code is
    // assigned.
    if (mask0 == 0xffffffc7.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ErrorResponse(
          request_id = requestId ?:
              throw Util.missingProperty("request_id", "request_id", reader),
          module = module ?: throw Util.missingProperty("module", "module", reader),
          server_time = serverTime ?:
              throw Util.missingProperty("server_time", "server_time", reader),
          code = code!!,
          remaining_retries = remainingRetries,
          remaining_time_ms = remainingTimeMs
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<ErrorResponse> = this.constructorRef ?:
          ErrorResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaObjectType,
          Long::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the declared parameter order, then mask0 so defaults fill the set bits,
      // then null for the marker; absent required fields still throw missingProperty.
      @Suppress("UNCHECKED_CAST")
      return localConstructor.newInstance(
          requestId ?: throw Util.missingProperty("request_id", "request_id", reader),
          module ?: throw Util.missingProperty("module", "module", reader),
          serverTime ?: throw Util.missingProperty("server_time", "server_time", reader),
          code,
          remainingRetries,
          remainingTimeMs,
          mask0,
          null
      ) as ErrorResponse
    }
  }

  override fun toJson(writer: JsonWriter, value_: ErrorResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("request_id")
    stringAdapter.toJson(writer, value_.request_id)
    writer.name("module")
    stringAdapter.toJson(writer, value_.module)
    writer.name("server_time")
    longAdapter.toJson(writer, value_.server_time)
    writer.name("code")
    intAdapter.toJson(writer, value_.code)
    writer.name("remaining_retries")
    nullableIntAdapter.toJson(writer, value_.remaining_retries)
    writer.name("remaining_time_ms")
    nullableLongAdapter.toJson(writer, value_.remaining_time_ms)
    writer.endObject()
  }

  @Volatile
  private var constructorRef: Constructor<ErrorResponse>? = null
}
