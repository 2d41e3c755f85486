/*
 * Converts GetOtpCodeResponse to and from a JSON object with one result key. The nested value is
 * passed to whatever OtpCode adapter Moshi returns. fromJson skips every unknown key, and if
 * result is missing it stays null. toJson always writes result, even when it is null.
 */
package ph.com.talribex.model.sim.activation.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetOtpCodeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetOtpCodeResponse>() {

  private val options: JsonReader.Options = JsonReader.Options.of("result")

  /**
   * Moshi finds or builds the OtpCode adapter when this adapter is constructed, so the nested
   * object reuses that adapter's key handling.
   */
  private val nullableOtpCodeAdapter: JsonAdapter<OtpCode?> = moshi.adapter(OtpCode::class.java, emptySet(), "result")

  override fun toString(): String = "GeneratedJsonAdapter(GetOtpCodeResponse)"

  override fun fromJson(reader: JsonReader): GetOtpCodeResponse {
    reader.beginObject()
    var result: OtpCode? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here sets result to null. A repeated result key overwrites the earlier one.
        0 -> result = nullableOtpCodeAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetOtpCodeResponse(
        result = result
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetOtpCodeResponse?) {
    // A null top-level value is rejected unless the adapter is wrapped with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    nullableOtpCodeAdapter.toJson(writer, value_.result)
    writer.endObject()
  }
}
