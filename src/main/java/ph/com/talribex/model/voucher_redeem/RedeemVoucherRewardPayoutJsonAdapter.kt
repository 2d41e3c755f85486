/*
 * Maps RedeemVoucherRewardPayout to and from a JSON object with keys state and name. Both
 * properties are nullable and have no defaults. Reading therefore never throws over a null or
 * missing key: an absent key simply leaves that property null. Unknown keys are skipped.
 */
package ph.com.talribex.model.voucher_redeem

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RedeemVoucherRewardPayoutJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RedeemVoucherRewardPayout>() {
  private val options: JsonReader.Options = JsonReader.Options.of("state", "name")

  /**
   * javaObjectType asks for the boxed Integer adapter, so a JSON null for state reads as null
   * instead of failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "state")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  override fun fromJson(reader: JsonReader): RedeemVoucherRewardPayout? {
    var state: Int? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // If state appears twice, the later value wins.
        0 -> state = nullableIntAdapter.fromJson(reader)
        1 -> name = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return RedeemVoucherRewardPayout(
        state = state,
        name = name
    )
  }

  override fun toJson(writer: JsonWriter, value_: RedeemVoucherRewardPayout?) {
    // Only a null payout object throws; null fields are handed to their nullable adapters.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("state")
    nullableIntAdapter.toJson(writer, value_.state)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(RedeemVoucherRewardPayout)"
}
