/*
 * Converts ErrorModel to and from JSON with the keys request_id, module, server_time and code.
 * fromJson collects each field into a local and uses a bit mask to track whether code was present.
 * It then builds the object through the primary constructor. When code was missing, it instead
 * goes reflectively through Kotlin's default-arguments constructor, so the declared default
 * applies. toJson writes all four names in a fixed order.
 */
package ph.com.talribex.model.error.response

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ErrorModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ErrorModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("request_id", "module",
      "server_time", "code")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "request_id")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "server_time")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "code")

  /**
   * The reflective constructor is looked up on first need and then cached. Concurrent first calls
   * may each do the lookup, and the last write is kept.
   */
  @Volatile
  private var constructorRef: Constructor<ErrorModel>? = null

  public override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(").append("ErrorModel").append(')') }

  public override fun fromJson(reader: JsonReader): ErrorModel {
    var request_id: String? = null
    var module: String? = null
    var server_time: Long? = null
    var code: Int? = null

    reader.beginObject()
    // All bits set means every defaultable parameter still needs its default; bit 3 (value 8)
    // stands for code.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> request_id = nullableStringAdapter.fromJson(reader)
        1 -> module = nullableStringAdapter.fromJson(reader)
        2 -> server_time = nullableLongAdapter.fromJson(reader)
        3 -> {
          code = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with bit 3 cleared is -9, meaning code was read, possibly as an explicit null. No default
    // is needed, so the plain constructor runs.
    if (mask0 == -9) {
      return ErrorModel(
          request_id = request_id,
          module = module,
          server_time = server_time,
          code = code
      )
    }
    val localConstructor: Constructor<ErrorModel> = this.constructorRef ?:
        ErrorModel::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        Long::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Example: JSON without code leaves mask0 at -1. Code is passed as null, but its set mask bit
    // makes the constructor use -1 instead.
    return localConstructor.newInstance(
        request_id,
        module,
        server_time,
        code, mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ErrorModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("request_id")
    nullableStringAdapter.toJson(writer, value_.request_id)
    writer.name("module")
    nullableStringAdapter.toJson(writer, value_.module)
    writer.name("server_time")
    nullableLongAdapter.toJson(writer, value_.server_time)
    writer.name("code")
    nullableIntAdapter.toJson(writer, value_.code)
    writer.endObject()
  }
}
