/*
 * Converts GetReferralCodeResponse to and from a JSON object with a single optional referral_code
 * key. Because that property is nullable and has no default, fromJson always calls the plain
 * constructor and needs no mask or reflection.
 */
package ph.com.talribex.model.referral.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetReferralCodeResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetReferralCodeResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("referral_code")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(),
      "referral_code")

  override fun fromJson(reader: JsonReader): GetReferralCodeResponse {
    // Stays null if the key never appears.
    var referral_code: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          // Any other key is skipped together with its value.
          reader.skipValue()
        }
        0 -> referral_code = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()

    return GetReferralCodeResponse(
        referral_code = referral_code,
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetReferralCodeResponse?) {
    // A null object is refused rather than written as JSON null; writing always emits
    // referral_code, even when it is null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("referral_code")
    nullableStringAdapter.toJson(writer, value_.referral_code)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
    append("GeneratedJsonAdapter(").append("GetReferralCodeResponse").append(')')
  }
}
