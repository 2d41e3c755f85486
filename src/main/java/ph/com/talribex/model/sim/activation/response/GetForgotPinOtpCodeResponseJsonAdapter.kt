/*
 * Reads and writes GetForgotPinOtpCodeResponse as a JSON object with one key, result. The nested
 * object is parsed by whatever adapter Moshi supplies for GetForgotPinOtpCodeResult, so this class
 * handles only the outer object and skips any other key.
 */
package ph.com.talribex.model.sim.activation.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
public class GetForgotPinOtpCodeResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetForgotPinOtpCodeResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  /**
   * This is resolved once at construction, so Moshi must be able to build an adapter for
   * GetForgotPinOtpCodeResult when this adapter is created.
   */
  private val nullableGetForgotPinOtpCodeResultAdapter: JsonAdapter<GetForgotPinOtpCodeResult?> =
      moshi.adapter(GetForgotPinOtpCodeResult::class.java, emptySet(), "result")

  override fun fromJson(reader: JsonReader): GetForgotPinOtpCodeResponse {
    var result: GetForgotPinOtpCodeResult? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> result = nullableGetForgotPinOtpCodeResultAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing result key and a JSON null both give a null result.
    return GetForgotPinOtpCodeResponse(
      result = result
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetForgotPinOtpCodeResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    nullableGetForgotPinOtpCodeResultAdapter.toJson(writer, value_.result)
    writer.endObject()
  }

  public override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("GetForgotPinOtpCodeResponse").append(')') }
}
