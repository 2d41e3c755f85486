/*
 * Converts GetForgotPinOtpCodeResult to and from a JSON object with one otp_code key, and a Moshi
 * String adapter handles the value. fromJson walks every key in the object, keeps the otp_code it
 * finds and skips all other keys. toJson always writes otp_code, even when it is null.
 */
package ph.com.talribex.model.sim.activation.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetForgotPinOtpCodeResultJsonAdapter(moshi: Moshi) : JsonAdapter<GetForgotPinOtpCodeResult>() {

  /**
   * selectName returns 0 for otp_code and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("otp_code")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "otp_code")

  override fun toString(): String = "GeneratedJsonAdapter(GetForgotPinOtpCodeResult)"

  override fun fromJson(reader: JsonReader): GetForgotPinOtpCodeResult {
    reader.beginObject()
    // Stays null if the object has no otp_code key, so an empty object gives otp_code = null.
    var otpCode: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If otp_code appears twice, the later value replaces the earlier one.
        0 -> otpCode = nullableStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetForgotPinOtpCodeResult(
        otp_code = otpCode
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetForgotPinOtpCodeResult?) {
    // This adapter rejects a null value. Wrapping it with nullSafe() lets it write JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("otp_code")
    nullableStringAdapter.toJson(writer, value_.otp_code)
    writer.endObject()
  }
}
