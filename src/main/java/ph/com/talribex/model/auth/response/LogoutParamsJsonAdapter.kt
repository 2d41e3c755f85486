/*
 * Converts LogoutParams to and from a JSON object keyed target_id, target_type and session_id.
 * Reading keeps the last value seen for each known key and records in a bit mask whether
 * target_type appeared; the mask then picks either the plain constructor or a cached reflective
 * defaults constructor. Writing emits all three keys in a fixed order.
 */
package ph.com.talribex.model.auth.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class LogoutParamsJsonAdapter(moshi: Moshi) : JsonAdapter<LogoutParams>() {
  private val options: JsonReader.Options = JsonReader.Options.of("target_id", "target_type",
      "session_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "target_id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "target_type")

  /**
   * Looked up on the first read that lacks target_type and reused after that; volatile so a stored
   * reference is seen by other threads.
   */
  @Volatile
  private var constructorRef: Constructor<LogoutParams>? = null

  override fun toString(): String = "GeneratedJsonAdapter(LogoutParams)"

  override fun fromJson(reader: JsonReader): LogoutParams {
    var target_id: String? = null
    // Only a placeholder: if target_type never appears, the mask makes the constructor ignore this
    // value.
    var target_type: Int? = 0
    var session_id: String? = null
    // All bits set means each parameter still takes its default; bit 1 (value 2) is target_type,
    // the second parameter.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> target_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target_id",
            "target_id", reader)
        1 -> {
          target_type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target_type",
              "target_type", reader)
          // Clearing bit 1 turns -1 into -3, which equals 0xfffffffd, marking target_type as
          // supplied.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> session_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("session_id",
            "session_id", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every defaulted property was read, so the primary constructor can be used directly
    if (mask0 == 0xfffffffd.toInt()) {
      // Reached only when target_type was read, so its cast holds; either string key that never
      // appeared still throws.
      return LogoutParams(
          target_id = target_id ?: throw Util.missingProperty("target_id", "target_id", reader),
          target_type = target_type as Int,
          session_id = session_id ?: throw Util.missingProperty("session_id", "session_id", reader)
      )
    }
    val localConstructor: Constructor<LogoutParams>? = this.constructorRef
    val constructor: Constructor<LogoutParams> =
        localConstructor ?: LogoutParams::class.java.getDeclaredConstructor(
        String::class.java,
        Int::class.javaPrimitiveType,
        String::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER
       ).also { this.constructorRef = it }
    // Here mask0 is still -1, so its set bit 1 makes the constructor use the declared default for
    // target_type; the trailing null fills the marker parameter.
    return constructor.newInstance(
        target_id ?: throw Util.missingProperty("target_id", "target_id", reader),
        target_type,
        session_id ?: throw Util.missingProperty("session_id", "session_id", reader),
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: LogoutParams?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("target_id")
    stringAdapter.toJson(writer, value_.target_id)
    writer.name("target_type")
    intAdapter.toJson(writer, value_.target_type)
    writer.name("session_id")
    stringAdapter.toJson(writer, value_.session_id)
    writer.endObject()
  }
}
