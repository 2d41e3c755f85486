/*
 * Converts JSON objects to and from PaymentResult using Moshi's streaming API. Each name is
 * matched by its index in options, and its value goes to the matching delegate adapter. Unknown
 * names are skipped, and missing ones leave their fields null. The action field is handled
 * differently: its adapter is looked up with the JsonObjectAsString qualifier, so the adapter
 * Moshi holds for that qualifier decides how the value is read and written.
 */
package ph.com.talribex.model.adyen_payment

import ph.com.talribex.model.util.JsonObjectAsString
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PaymentResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PaymentResult>() {
  /**
   * The when below depends on this order: resultCode 0, action 1, details 2, paymentData 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("resultCode", "action", "details", "paymentData")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "resultCode")

  /**
   * Passing the qualifier instance makes Moshi return the adapter registered for
   * JsonObjectAsString-qualified strings instead of the plain string adapter.
   */
  private val nullableStringAtJsonObjectAsStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, setOf(JsonObjectAsString()), "action")

  private val nullableListOfSingleDetailAdapter: JsonAdapter<List<SingleDetail>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SingleDetail::class.java),
      emptySet(), "details")

  public override fun fromJson(reader: JsonReader): PaymentResult {
    var resultCode: String? = null
    var action: String? = null
    var details: List<SingleDetail>? = null
    var paymentData: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> resultCode = nullableStringAdapter.fromJson(reader)
        // Only action goes through the qualified adapter; resultCode and paymentData share the
        // plain one.
        1 -> action = nullableStringAtJsonObjectAsStringAdapter.fromJson(reader)
        2 -> details = nullableListOfSingleDetailAdapter.fromJson(reader)
        3 -> paymentData = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PaymentResult(
        resultCode = resultCode,
        action = action,
        details = details,
        paymentData = paymentData
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PaymentResult?): Unit {
    // A null PaymentResult throws here, so callers writing nullable values need the nullSafe
    // wrapper named in the message.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("resultCode")
    nullableStringAdapter.toJson(writer, value_.resultCode)
    writer.name("action")
    nullableStringAtJsonObjectAsStringAdapter.toJson(writer, value_.action)
    writer.name("details")
    nullableListOfSingleDetailAdapter.toJson(writer, value_.details)
    writer.name("paymentData")
    nullableStringAdapter.toJson(writer, value_.paymentData)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(PaymentResult)"
}
