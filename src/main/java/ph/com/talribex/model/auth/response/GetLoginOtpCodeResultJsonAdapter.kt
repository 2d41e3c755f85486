/*
 * Converts GetLoginOtpCodeResult to and from a JSON object that holds one otp_code string. It
 * reads the object field by field and writes the field back under the same name.
 */
package ph.com.talribex.model.auth.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class GetLoginOtpCodeResultJsonAdapter(moshi: Moshi) : JsonAdapter<GetLoginOtpCodeResult>() {
  /**
   * selectName on these options returns 0 for otp_code and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("otp_code")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "otp_code")

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("GetLoginOtpCodeResult").append(')') }

  override fun fromJson(reader: JsonReader): GetLoginOtpCodeResult {
    var otp_code: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A missing key and an explicit JSON null both leave otp_code null.
        0 -> otp_code = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetLoginOtpCodeResult(
        otp_code = otp_code
    )
  }

  /**
   * Null input is rejected here, so nullSafe() must wrap the adapter when null results have to be
   * written.
   */
  override fun toJson(writer: JsonWriter, value_: GetLoginOtpCodeResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("otp_code")
    nullableStringAdapter.toJson(writer, value_.otp_code)
    writer.endObject()
  }
}
