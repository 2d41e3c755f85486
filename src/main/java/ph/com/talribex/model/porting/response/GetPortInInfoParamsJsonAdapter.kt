/*
 * Converts GetPortInInfoParams to and from a JSON object with Moshi. fromJson reads keys in any
 * order, skips unknown ones, and records in mask0 whether port_in_code appeared. It then builds
 * the object through either the primary constructor or Kotlin's default-argument constructor,
 * which it finds by reflection once and caches in constructorRef. toJson writes the three keys in
 * a fixed order.
 */
package ph.com.talribex.model.porting.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetPortInInfoParamsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetPortInInfoParams>() {
  /**
   * The order of these keys fixes the indices that selectName returns: 0 for msisdn, 1 for
   * otp_certificate, 2 for port_in_code, and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("msisdn",
      "otp_certificate", "port_in_code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, kotlin.collections.emptySet(),
      "msisdn")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, kotlin.collections.emptySet(), "port_in_code")

  @Volatile
  private var constructorRef: Constructor<GetPortInInfoParams>? = null

  override fun fromJson(reader: JsonReader): GetPortInInfoParams {
    var msisdn: String? = null
    var otp_certificate: String? = null
    var port_in_code: String? = null
    // A set bit means that parameter takes its default value. Bit 2 (value 4) belongs to
    // port_in_code, the third parameter, and starts set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a required string throws at once. A repeated key simply overwrites the
        // earlier value.
        0 -> msisdn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("msisdn", "msisdn", reader)
        1 -> otp_certificate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("otp_certificate",
            "otp_certificate", reader)
        2 -> {
          port_in_code = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even when the value is JSON null, so an explicit null counts as
          // present: mask0 goes from -1 to 0xfffffffb (-5).
          mask0 = mask0 and 0x00000004.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only when port_in_code was read can the primary constructor be used; otherwise the default applies
    if (mask0 == 0xfffffffb.toInt()) {
      return GetPortInInfoParams(msisdn =
          msisdn ?: throw Util.missingProperty("msisdn", "msisdn", reader),
          otp_certificate = otp_certificate ?: throw Util.missingProperty("otp_certificate", "otp_certificate",
              reader),
          port_in_code = port_in_code)
    } else {
      // The signature is the three strings, the int mask and a marker, which is passed as null.
      // When port_in_code was absent, bit 2 stays set, so this constructor applies the declared
      // default.
      val localConstructor: Constructor<GetPortInInfoParams> = this.constructorRef
          ?: GetPortInInfoParams::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(msisdn ?: throw Util.missingProperty("msisdn", "msisdn", reader),
          otp_certificate ?: throw Util.missingProperty("otp_certificate", "otp_certificate", reader),
          port_in_code, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: GetPortInInfoParams?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("msisdn")
    stringAdapter.toJson(writer, value_.msisdn)
    writer.name("otp_certificate")
    stringAdapter.toJson(writer, value_.otp_certificate)
    writer.name("port_in_code")
    nullableStringAdapter.toJson(writer, value_.port_in_code)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("GetPortInInfoParams").append(')')
  }
}
