/*
 * Converts RedeemRewardParams to and from a JSON object whose only key is "offer_ids", an array of
 * strings handled by Moshi's list adapter. The field declares no default, so fromJson needs no
 * presence mask. A missing key and an explicit null both give offer_ids = null.
 */
package ph.com.talribex.model.priladex

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RedeemRewardParamsJsonAdapter(moshi: Moshi) :
    JsonAdapter<RedeemRewardParams>() {
  private val options: JsonReader.Options = JsonReader.Options.of("offer_ids")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "offer_ids")

  override fun toString(): String = "GeneratedJsonAdapter(RedeemRewardParams)"

  override fun fromJson(reader: JsonReader): RedeemRewardParams {
    var offer_ids: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If the key appears more than once, each read overwrites the last, so the final value
        // wins.
        0 -> offer_ids = nullableListOfStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RedeemRewardParams(
        offer_ids = offer_ids,
    )
  }

  override fun toJson(writer: JsonWriter, value_: RedeemRewardParams?) {
    // A null value is rejected here instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("offer_ids")
    nullableListOfStringAdapter.toJson(writer, value_.offer_ids)
    writer.endObject()
  }
}
