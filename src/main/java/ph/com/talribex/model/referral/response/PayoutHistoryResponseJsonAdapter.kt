/*
 * Converts between JSON and PayoutHistoryResponse by handing the payouts array to a List<Payout>
 * adapter that Moshi resolves from the parameterized type, which decodes each element as a Payout.
 * Unknown keys are skipped, and a missing or null payouts key gives a null list. toJson rejects a
 * null response and writes the single payouts key.
 */
package ph.com.talribex.model.referral.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PayoutHistoryResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PayoutHistoryResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("payouts")

  /**
   * Types.newParameterizedType keeps the element type, so Moshi can choose the Payout adapter for
   * the list items.
   */
  private val nullableListOfPayoutAdapter: JsonAdapter<List<Payout>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      Payout::class.java), emptySet(), "payouts")

  override fun toString(): String = "GeneratedJsonAdapter(PayoutHistoryResponse)"

  override fun fromJson(reader: JsonReader): PayoutHistoryResponse {
    reader.beginObject()
    var payouts: List<Payout>? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> payouts = nullableListOfPayoutAdapter.fromJson(reader)
      }
    }

    reader.endObject()
    return PayoutHistoryResponse(
        payouts = payouts
    )
  }

  override fun toJson(writer: JsonWriter, value_: PayoutHistoryResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("payouts")
    nullableListOfPayoutAdapter.toJson(writer, value_.payouts)
    writer.endObject()
  }
}
