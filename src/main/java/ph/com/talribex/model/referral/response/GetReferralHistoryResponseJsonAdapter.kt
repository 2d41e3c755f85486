/*
 * Converts between JSON objects and GetReferralHistoryResponse, whose only field is the nullable
 * referral_count, read and written under the same key. fromJson matches each key against options
 * and hands the value to a nullable Long adapter from Moshi, then builds the response once the
 * object closes; toJson writes that single key back.
 */
package ph.com.talribex.model.referral.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetReferralHistoryResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetReferralHistoryResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("referral_count")

  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType,
      emptySet(), "referral_count")

  override fun toString(): String = "GeneratedJsonAdapter(GetReferralHistoryResponse)"

  override fun fromJson(reader: JsonReader): GetReferralHistoryResponse {
    reader.beginObject()
    var referral_count: Long? = null

    while (reader.hasNext()) {
      // selectName gives the key's index in options, or -1 for unknown keys, which are skipped
      // with their values; an absent or null key leaves referral_count null.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> referral_count = nullableLongAdapter.fromJson(reader)
      }
    }

    reader.endObject()
    return GetReferralHistoryResponse(
        referral_count = referral_count
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetReferralHistoryResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("referral_count")
    nullableLongAdapter.toJson(writer, value_.referral_count)
    writer.endObject()
  }
}
