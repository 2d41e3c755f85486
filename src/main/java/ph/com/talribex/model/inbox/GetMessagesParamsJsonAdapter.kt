/*
 * Converts GetMessagesParams to and from JSON. fromJson requires target_id and lets target_type
 * and channel_type fall back to their Kotlin defaults when absent. Each default field that is read
 * clears one bit of a mask. The mask then selects the path: the plain constructor when both were
 * present, or else the synthetic default-argument constructor, found by reflection and cached.
 */
package ph.com.talribex.model.inbox

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@OptIn(ExperimentalStdlibApi::class)
class GetMessagesParamsJsonAdapter(moshi: Moshi) : JsonAdapter<GetMessagesParams>() {
  private val options: JsonReader.Options = JsonReader.Options.of("target_id", "target_type",
      "channel_type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "target_id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "target_type")

  @Volatile
  private var constructorRef: Constructor<GetMessagesParams>? = null

  override fun fromJson(reader: JsonReader): GetMessagesParams {
    var target_id: String? = null
    // The 0 here is only a placeholder. When the key is absent, its mask bit stays set and the
    // constructor supplies the declared default instead.
    var target_type: Int? = 0
    var channel_type: Int? = 0
    // All bits start set. Bit 1 stands for target_type and bit 2 for channel_type, matching their
    // parameter positions. Clearing both gives -1 and ~2 and ~4 = -7.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null fails at once with unexpectedNull. An absent key is caught only
        // after the loop, by missingProperty.
        0 -> target_id = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("target_id", "target_id", reader)
        1 -> {
          target_type = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("target_type", "target_type", reader)
          // Worked example: {"target_id":"a","channel_type":1} clears only bit 2, so mask0 is -5.
          // That is not -7, so the reflective path runs and target_type becomes 3.
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          channel_type = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("channel_type", "channel_type", reader)
          mask0 = mask0 and 4.inv()
        }
      }
    }
    reader.endObject()
    // Every defaulted property was present, so the primary constructor can be used directly
    if (mask0 == -7) {
      return GetMessagesParams(
          target_id = target_id ?: throw Util.missingProperty("target_id", "target_id", reader),
          target_type = target_type as Int,
          channel_type = channel_type as Int
      )
    } else {
      // The lookup is done once and stored in the volatile field. Two threads racing before it is
      // set would each look up the same constructor, which is harmless.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<GetMessagesParams> = this.constructorRef ?:
          GetMessagesParams::class.java.getDeclaredConstructor(String::class.java, Int::class.java,
          Int::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Bits still set in mask0 tell the synthetic constructor which parameters to replace with
      // their defaults. The trailing null fills the DefaultConstructorMarker slot.
      return localConstructor.newInstance(
          target_id ?: throw Util.missingProperty("target_id", "target_id", reader),
          target_type,
          channel_type,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: GetMessagesParams?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All three keys are always written, defaults included, so the output carries explicit values.
    writer.beginObject()
    writer.name("target_id")
    stringAdapter.toJson(writer, value_.target_id)
    writer.name("target_type")
    intAdapter.toJson(writer, value_.target_type)
    writer.name("channel_type")
    intAdapter.toJson(writer, value_.channel_type)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(")
        append("GetMessagesParams")
        append(')')
      }
}
