/*
 * Converts OtpCode to and from JSON with the single key code. fromJson records whether it saw code
 * in bit 0 of mask0. It then calls the constructor directly, or uses the defaults constructor
 * found once by reflection and kept in constructorRef. The default is null, so a missing key and a
 * JSON null both give code = null. toJson always writes code.
 */
package ph.com.talribex.model.sim.activation.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OtpCodeJsonAdapter(moshi: Moshi) : JsonAdapter<OtpCode>() {

  /**
   * selectName gives 0 for code and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "code")

  /**
   * Volatile, so a constructor cached by one thread is visible to the others.
   */
  @Volatile
  private var constructorRef: Constructor<OtpCode>? = null

  override fun toString(): String = "GeneratedJsonAdapter(OtpCode)"

  override fun fromJson(reader: JsonReader): OtpCode {
    var code: String? = null
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A repeated code key overwrites the earlier value.
          code = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both name and value keeps the reader in step with the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This is true only when bit 0 was cleared, that is, when code appeared in the object.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are provided, evaluate the constructor directly.
      return OtpCode(
          code = code
      )
    }

    // Some parameters were absent: use the synthetic defaults constructor, looked up once and cached
    @Suppress("UNCHECKED_CAST")
    val localConstructor = constructorRef ?: OtpCode::class.java.getDeclaredConstructor(
        String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { constructorRef = it }

    // When code is absent, mask0 is -1 and the constructor supplies the null default for code.
    return localConstructor.newInstance(code, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: OtpCode?) {
    // The adapter does not accept a null OtpCode. Use nullSafe() to allow one.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    nullableStringAdapter.toJson(writer, value_.code)
    writer.endObject()
  }
}
