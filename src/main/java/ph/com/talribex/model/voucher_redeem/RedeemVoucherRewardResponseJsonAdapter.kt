/*
 * Reads and writes RedeemVoucherRewardResponse through its single payouts key. Each list element
 * is delegated to the payout adapter that Moshi resolves. A missing payouts key or a JSON null
 * yields a null list rather than an error, and unknown keys are skipped.
 */
package ph.com.talribex.model.voucher_redeem

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RedeemVoucherRewardResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RedeemVoucherRewardResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("payouts")

  /**
   * The parameterized List type makes Moshi build a collection adapter that uses the payout
   * adapter for each element.
   */
  private val nullableListOfRedeemVoucherRewardPayoutAdapter:
      JsonAdapter<List<RedeemVoucherRewardPayout>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RedeemVoucherRewardPayout::class.java),
      emptySet(), "payouts")

  override fun fromJson(reader: JsonReader): RedeemVoucherRewardResponse? {
    var payouts: List<RedeemVoucherRewardPayout>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An empty JSON array gives an empty list, which stays distinct from null.
        0 -> payouts = nullableListOfRedeemVoucherRewardPayoutAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return RedeemVoucherRewardResponse(
        payouts = payouts
    )
  }

  override fun toJson(writer: JsonWriter, value_: RedeemVoucherRewardResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("payouts")
    // A null list is passed through to the nullable adapter; only a null response object throws
    // above.
    nullableListOfRedeemVoucherRewardPayoutAdapter.toJson(writer, value_.payouts)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(RedeemVoucherRewardResponse)"
}
