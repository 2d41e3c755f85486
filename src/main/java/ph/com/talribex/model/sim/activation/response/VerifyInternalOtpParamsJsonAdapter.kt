/*
 * Converts VerifyInternalOtpParams to and from JSON with Moshi. Names select indices from options,
 * and one string adapter reads all three fields. mask0 records whether application_id arrived. If
 * it did, the constructor is called directly. If not, a reflective constructor, looked up once and
 * cached, applies the default. toJson always writes every field.
 */
package ph.com.talribex.model.sim.activation.response

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VerifyInternalOtpParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VerifyInternalOtpParams>() {
  private val options: JsonReader.Options = JsonReader.Options.of("otp_id", "otp_code",
      "application_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "otp_id")

  @Volatile
  private var constructorRef: Constructor<VerifyInternalOtpParams>? = null

  override fun toString(): String = "GeneratedJsonAdapter(VerifyInternalOtpParams)"

  override fun fromJson(reader: JsonReader): VerifyInternalOtpParams {
    var otp_id: String? = null
    var otp_code: String? = null
    var application_id: String? = null
    // Bit 4 marks application_id, the third parameter, as needing its default; it is the only bit
    // ever cleared.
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
          // A JSON null fails at once; a missing otp_id or otp_code is only reported after the
          // whole object is read.
          otp_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("otp_id", "otp_id", reader)
        }
        1 -> {
          otp_code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("otp_code", "otp_code",
              reader)
        }
        2 -> {
          application_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("application_id",
              "application_id", reader)
          // Combining -1 with 4.inv() gives -5, the value tested after the loop.
          mask0 = mask0 and 4.inv()
        }
      }
    }
    reader.endObject()
    // -5 means application_id was read, so the cast cannot fail and no default is needed.
    if (mask0 == -5) {
      return VerifyInternalOtpParams(
          otp_id = otp_id ?: throw Util.missingProperty("otp_id", "otp_id", reader),
          otp_code = otp_code ?: throw Util.missingProperty("otp_code", "otp_code", reader),
          application_id = application_id as String
      )
    } else {
      // The signature is the three strings, the int mask and the marker; it is stored in
      // constructorRef for reuse.
      val localConstructorRef = this.constructorRef ?:
          VerifyInternalOtpParams::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // With application_id absent, null goes in its slot and a mask0 of -1 tells the constructor
      // to use the default instead.
      return localConstructorRef.newInstance(
          otp_id ?: throw Util.missingProperty("otp_id", "otp_id", reader),
          otp_code ?: throw Util.missingProperty("otp_code", "otp_code", reader),
          application_id,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: VerifyInternalOtpParams?) {
    // Null input throws instead of producing a JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // All three names are always written, a defaulted application_id included.
    writer.beginObject()
    writer.name("otp_id")
    stringAdapter.toJson(writer, value.otp_id)
    writer.name("otp_code")
    stringAdapter.toJson(writer, value.otp_code)
    writer.name("application_id")
    stringAdapter.toJson(writer, value.application_id)
    writer.endObject()
  }
}
