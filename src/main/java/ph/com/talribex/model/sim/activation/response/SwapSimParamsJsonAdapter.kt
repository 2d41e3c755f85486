/*
 * Converts SwapSimParams to and from JSON with Moshi. fromJson matches each name against options
 * and reads values through the shared string and int adapters. It also records in mask0 whether
 * target_type was seen. If target_type was seen, the data class constructor runs directly. If not,
 * a reflective constructor that takes mask0 is looked up once, kept in constructorRef, and
 * supplies the default. toJson writes all four fields in a fixed order.
 */
package ph.com.talribex.model.sim.activation.response

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SwapSimParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SwapSimParams>() {
  /**
   * Order matters: selectName returns the position in this list, so indices 0 to 3 pick the when
   * branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("msisdn", "otp_certificate",
      "target_id", "target_type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "msisdn")

  /**
   * Primitive int adapter, so target_type is read as a JSON number.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "target_type")

  /**
   * Volatile so a constructor stored by one thread is visible to later calls on other threads.
   */
  @Volatile
  private var constructorRef: Constructor<SwapSimParams>? = null

  override fun toString(): String = "GeneratedJsonAdapter(SwapSimParams)"

  override fun fromJson(reader: JsonReader): SwapSimParams {
    var msisdn: String? = null
    var otp_certificate: String? = null
    var target_id: String? = null
    // Placeholder 0 that the reflective constructor ignores, because bit 8 stays set and the
    // default 1 is used instead.
    var target_type: Int? = 0
    // Bit mask of parameters still needing defaults; it starts with every bit set, and only bit 8
    // (target_type, the fourth parameter) is ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null fails here, while a name that never appears is caught after the
          // loop by missingProperty.
          msisdn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("msisdn", "msisdn", reader)
        }
        1 -> {
          otp_certificate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("otp_certificate",
              "otp_certificate", reader)
        }
        2 -> {
          target_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target_id", "target_id",
              reader)
        }
        3 -> {
          target_type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target_type",
              "target_type", reader)
          // Clears target_type's bit, so -1 becomes -9, which equals 8.inv().
          mask0 = mask0 and 8.inv()
        }
      }
    }
    reader.endObject()
    // True only if target_type was read; then every value is known, target_type is non-null and
    // the plain constructor is enough.
    if (mask0 == 8.inv()) {
      return SwapSimParams(
          msisdn = msisdn ?: throw Util.missingProperty("msisdn", "msisdn", reader),
          otp_certificate = otp_certificate ?: throw Util.missingProperty("otp_certificate",
              "otp_certificate", reader),
          target_id = target_id ?: throw Util.missingProperty("target_id", "target_id", reader),
          target_type = target_type!!
      )
    } else {
      // Finds the Kotlin default-arguments constructor, which takes the four fields plus an int
      // mask and a marker; caching it means the reflective lookup is normally done once per
      // adapter.
      val localConstructorRef = this.constructorRef ?:
          SwapSimParams::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // Example: an object with only msisdn, otp_certificate and target_id leaves mask0 at -1, so
      // this call sets target_type to 1; the trailing null fills the marker slot.
      return localConstructorRef.newInstance(
          msisdn ?: throw Util.missingProperty("msisdn", "msisdn", reader),
          otp_certificate ?: throw Util.missingProperty("otp_certificate", "otp_certificate", reader),
          target_id ?: throw Util.missingProperty("target_id", "target_id", reader),
          target_type,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: SwapSimParams?) {
    // Only non-null values are accepted; the adapter must be wrapped with nullSafe() to write
    // null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Every field is written, including a defaulted target_type, so the output always has all four
    // names.
    writer.beginObject()
    writer.name("msisdn")
    stringAdapter.toJson(writer, value.msisdn)
    writer.name("otp_certificate")
    stringAdapter.toJson(writer, value.otp_certificate)
    writer.name("target_id")
    stringAdapter.toJson(writer, value.target_id)
    writer.name("target_type")
    intAdapter.toJson(writer, value.target_type)
    writer.endObject()
  }
}
