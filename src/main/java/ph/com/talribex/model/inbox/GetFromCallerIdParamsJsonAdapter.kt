/*
 * Converts GetFromCallerIdParams to and from a JSON object with the keys "channel_type" and
 * "caller_message_id". fromJson reads the keys in any order, skips unknown ones and records in a
 * mask whether channel_type appeared. With channel_type present, fromJson calls the constructor
 * directly. Without it, a cached reflective constructor receives the mask, so channel_type takes
 * its declared default. caller_message_id must be present and non-null.
 */
package ph.com.talribex.model.inbox

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("UNCHECKED_CAST")
class GetFromCallerIdParamsJsonAdapter(moshi: Moshi) : JsonAdapter<GetFromCallerIdParams>() {
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("GetFromCallerIdParams").append(')') }

  private val options: JsonReader.Options =
      JsonReader.Options.of("channel_type", "caller_message_id")

  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "channel_type")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "caller_message_id")

  @Volatile
  private var constructorRef: Constructor<GetFromCallerIdParams>? = null

  public override fun fromJson(reader: JsonReader): GetFromCallerIdParams {
    return try {
      reader.beginObject()
      // Placeholder for the primitive argument; the constructor ignores it while mask bit 0
      // remains set.
      var channel_type: Int? = 0
      var caller_message_id: String? = null
      var mask: Int = -1
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          -1 -> {
            reader.skipName()
            reader.skipValue()
          }
          0 -> {
            channel_type = intAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("channel_type", "channel_type", reader)
            // channel_type is the first constructor parameter, so its presence clears bit 0.
            mask = mask and (1 shl 0).inv()
          }
          1 -> caller_message_id = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("caller_message_id", "caller_message_id", reader)
          else -> continue
        }
      }
      reader.endObject()
      // -1 with bit 0 cleared is -2; a payload holding only caller_message_id leaves mask at -1
      // and takes the reflective path.
      if (mask == -2) {
        return GetFromCallerIdParams(channel_type as Int, caller_message_id ?:
            throw Util.missingProperty("caller_message_id", "caller_message_id", reader))
      }
      // The lookup runs only while the cache is empty, and the also block stores the result for
      // later calls.
      val localConstructor: Constructor<GetFromCallerIdParams> = this@GetFromCallerIdParamsJsonAdapter.constructorRef
          ?: GetFromCallerIdParams::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
              String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this@GetFromCallerIdParamsJsonAdapter.constructorRef = it }
      localConstructor.newInstance(channel_type, caller_message_id ?: throw
          Util.missingProperty("caller_message_id", "caller_message_id", reader),
          mask, null)
    } catch(thrown: Throwable) {
      throw rethrow<Throwable>(thrown)
    }
  }

  /**
   * Passing null throws instead of writing a JSON null; wrapping the adapter with nullSafe() is
   * needed for nullable values.
   */
  public override fun toJson(writer: JsonWriter, `value`: GetFromCallerIdParams?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("channel_type")
    intAdapter.toJson(writer, `value`.channel_type)
    writer.name("caller_message_id")
    stringAdapter.toJson(writer, `value`.caller_message_id)
    writer.endObject()
  }

  @Suppress("UNCHECKED_CAST")
  private fun <T : Throwable> rethrow(thrown: Throwable): Nothing = throw thrown as T
}
