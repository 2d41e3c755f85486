/*
 * Reads and writes PayoutHistoryParams as JSON while keeping the Kotlin defaults for keys the
 * input leaves out. fromJson gathers known keys into locals and clears a bit in mask0 for each
 * defaulted parameter it sees. It then calls the primary constructor when all three were present,
 * or else the default-arguments constructor found by reflection, with the mask choosing which
 * values take their defaults. toJson writes all four keys.
 */
package ph.com.talribex.model.referral.response

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PayoutHistoryParamsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PayoutHistoryParams>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("target_id", "target_type", "page_size", "page_state")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java,
      emptySet(), "target_id")

  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "target_type")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(),
      "page_size")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(),
      "page_state")

  @Volatile
  private var constructorRef: Constructor<PayoutHistoryParams>? = null

  override fun toString(): String = "GeneratedJsonAdapter(PayoutHistoryParams)"

  override fun fromJson(reader: JsonReader): PayoutHistoryParams {
    var target_id: String? = null
    // 0 is only a placeholder: if target_type is absent, its mask bit stays set and the
    // constructor uses the default 2 instead.
    var target_type: Int? = 0
    var page_size: Int? = null
    var page_state: String? = null
    // All bits start set; bits 1, 2 and 3 stand for target_type, page_size and page_state and are
    // cleared when that key is read, so a still-set bit asks for the default.
    var mask0 = -1
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          target_id = stringAdapter.fromJson(reader)
          // Unlike the optional fields, target_id rejects an explicit JSON null as well as a
          // missing key.
          if (target_id == null) {
            throw com.squareup.moshi.internal.Util.unexpectedNull("target_id", "target_id",
                reader)
          }
        }
        1 -> {
          target_type = intAdapter.fromJson(reader)
          if (target_type == null) {
            throw com.squareup.moshi.internal.Util.unexpectedNull("target_type", "target_type",
                reader)
          }
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          page_size = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          page_state = nullableStringAdapter.fromJson(reader)

          mask0 = mask0 and 0x00000008.inv()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFF1 means bits 1 to 3 are all cleared. Example: input with only target_id and
    // page_size leaves mask0 as 0xFFFFFFFB, so bits 1 and 3 stay set and the reflective path gives
    // target_type 2 and page_state null.
    if (mask0 == 0xFFFFFFF1.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return PayoutHistoryParams(
          target_id = target_id ?: throw com.squareup.moshi.internal.Util.missingProperty("target_id",
              "target_id", reader),
          target_type = target_type!!,
          page_size = page_size,
          page_state = page_state
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<PayoutHistoryParams> = this.constructorRef ?:
          PayoutHistoryParams::class.java.getDeclaredConstructor(String::class.java, Int::class.java,
          Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
          com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // Bit 0 stays set, but target_id has no default, so its read value is used; the trailing
      // null fills the marker parameter.
      return localConstructor.newInstance(
          target_id ?: throw com.squareup.moshi.internal.Util.missingProperty("target_id",
              "target_id", reader),
          target_type,
          page_size,
          page_state,
          mask0,
          null           // Default constructor marker
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PayoutHistoryParams?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("target_id")
    stringAdapter.toJson(writer, value_.target_id)
    writer.name("target_type")
    intAdapter.toJson(writer, value_.target_type)
    writer.name("page_size")
    nullableIntAdapter.toJson(writer, value_.page_size)
    writer.name("page_state")
    nullableStringAdapter.toJson(writer, value_.page_state)
    writer.endObject()
  }
}
