/*
 * Converts DeleteParams to and from a JSON object with four keys, sharing one String adapter
 * between both ids and one Int adapter between both type fields. fromJson reads the keys in any
 * order and skips unknown ones. It clears a mask bit for each of target_type and channel_type that
 * appears. If both appeared, fromJson calls the constructor directly; otherwise it passes the mask
 * to a cached reflective constructor so the declared defaults fill the gaps. target_id and
 * message_id have no default, so fromJson fails if either is absent.
 */
package ph.com.talribex.model.inbox

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("UNCHECKED_CAST")
class DeleteParamsJsonAdapter(moshi: Moshi) : JsonAdapter<DeleteParams>() {
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("DeleteParams").append(')') }

  private val options: JsonReader.Options =
      JsonReader.Options.of("target_id", "target_type", "channel_type", "message_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "target_id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "target_type")

  @Volatile
  private var constructorRef: Constructor<DeleteParams>? = null

  public override fun fromJson(reader: JsonReader): DeleteParams {
    return try {
      reader.beginObject()
      var target_id: String? = null
      // The 0 is only a placeholder; when the key is absent its mask bit stays set and the
      // constructor uses the default, 3 for target_type, not this value.
      var target_type: Int? = 0
      var channel_type: Int? = 0
      var message_id: String? = null
      var mask: Int = -1
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          -1 -> {
            reader.skipName()
            reader.skipValue()
          }
          0 -> target_id = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("target_id", "target_id", reader)
          1 -> {
            target_type = intAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("target_type", "target_type", reader)
            // Bit positions follow constructor parameter order, so target_type clears bit 1 and
            // channel_type clears bit 2.
            mask = mask and (1 shl 1).inv()
          }
          2 -> {
            channel_type = intAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("channel_type", "channel_type", reader)
            mask = mask and (1 shl 2).inv()
          }
          3 -> message_id = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("message_id", "message_id", reader)
          else -> continue
        }
      }
      reader.endObject()
      // -1 with bits 1 and 2 cleared is -7. For example, a payload with only channel_type leaves
      // mask at -5 and falls through, so target_type gets its default 3.
      if (mask == -7) {
        return DeleteParams(target_id ?: throw Util.missingProperty("target_id", "target_id",
            reader), target_type as Int, channel_type as Int, message_id ?:
            throw Util.missingProperty("message_id", "message_id", reader))
      }
      // The constructor is looked up only while the cache is empty and is then stored by also; its
      // trailing Int receives the mask and the marker parameter receives null.
      val localConstructor: Constructor<DeleteParams> = this@DeleteParamsJsonAdapter.constructorRef
          ?: DeleteParams::class.java.getDeclaredConstructor(String::class.java,
              Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                          this@DeleteParamsJsonAdapter.constructorRef = it }
      localConstructor.newInstance(target_id ?: throw Util.missingProperty("target_id", "target_id",
          reader), target_type, channel_type, message_id ?: throw
          Util.missingProperty("message_id", "message_id", reader), mask, null)
    } catch(thrown: Throwable) {
      throw rethrow<Throwable>(thrown)
    }
  }

  /**
   * Always writes all four keys in a fixed order, so target_type and channel_type appear even when
   * they hold their defaults.
   */
  public override fun toJson(writer: JsonWriter, `value`: DeleteParams?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("target_id")
    stringAdapter.toJson(writer, `value`.target_id)
    writer.name("target_type")
    intAdapter.toJson(writer, `value`.target_type)
    writer.name("channel_type")
    intAdapter.toJson(writer, `value`.channel_type)
    writer.name("message_id")
    stringAdapter.toJson(writer, `value`.message_id)
    writer.endObject()
  }

  @Suppress("UNCHECKED_CAST")
  private fun <T : Throwable> rethrow(thrown: Throwable): Nothing = throw thrown as T
}
