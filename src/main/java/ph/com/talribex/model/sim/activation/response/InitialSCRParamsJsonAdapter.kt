package ph.com.talribex.model.sim.activation.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Converts InitialSCRParams to and from JSON with the keys msisdn and action. When a key is
 * absent, the data class default is used. fromJson clears one bit of mask0 for each key it reads.
 * If both keys were read, it calls the constructor directly. Otherwise it calls, by reflection,
 * the defaults constructor, which uses the mask to decide which parameters get their default. That
 * constructor is looked up once and cached in constructorRef.
 */
class InitialSCRParamsJsonAdapter(moshi: Moshi) : JsonAdapter<InitialSCRParams>() {

  private val options: JsonReader.Options = JsonReader.Options.of("msisdn", "action")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "msisdn")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "action")

  /**
   * Volatile, so a constructor cached by one thread is visible to others. Two threads may both
   * look it up, which only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<InitialSCRParams>? = null

  override fun toString(): String = "GeneratedJsonAdapter(InitialSCRParams)"

  override fun fromJson(reader: JsonReader): InitialSCRParams {
    var msisdn: String? = null
    var action: String? = null
    // All bits start set. Bit 0 stands for msisdn and bit 1 for action, and each bit is cleared
    // once its key is read.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // msisdn is non-null, so a JSON null here throws instead of falling back to the default.
          msisdn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "msisdn", "msisdn", reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          // A JSON null is kept as null for action and does not become the default. The key still
          // counts as provided.
          action = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc is -1 with bits 0 and 1 cleared, so this is true only when both keys were read.
    // For example, if only msisdn was read, mask0 is 0xfffffffe and the reflective path gives
    // action its default.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are provided, evaluate the constructor directly.
      return InitialSCRParams(
          msisdn = msisdn as String,
          action = action
      )
    }

    // Some parameters were absent: use the synthetic defaults constructor, looked up once and cached
    @Suppress("UNCHECKED_CAST")
    val localConstructor = constructorRef ?: InitialSCRParams::class.java.getDeclaredConstructor(
        String::class.java, String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { constructorRef = it }

    // The trailing null fills the marker parameter. Any set bit in mask0 tells the constructor to
    // replace that argument with its default, so a null msisdn passed for an absent key is
    // replaced.
    return localConstructor.newInstance(msisdn, action, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: InitialSCRParams?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("msisdn")
    stringAdapter.toJson(writer, value_.msisdn)
    writer.name("action")
    nullableStringAdapter.toJson(writer, value_.action)
    writer.endObject()
  }
}
