/*
 * Reads and writes the PaymentSessionData wrapper, which holds two integer status fields and a
 * nested session_data object. The nested object is handed to the PaymentSessionDataDetail adapter
 * obtained from Moshi, so parsing that key runs the detail adapter's own key loop. Unknown keys
 * are skipped, and keys that are absent stay null.
 */
package ph.com.talribex.model.adyen_payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PaymentSessionDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PaymentSessionData>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("async_transaction_state", "session_data", "transaction_status")

  /**
   * Int::class.javaObjectType requests the boxed Integer type, whose adapter can hold null;
   * Int::class.java would be the primitive int. Both integer fields share this adapter.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "async_transaction_state")

  private val nullablePaymentSessionDataDetailAdapter: JsonAdapter<PaymentSessionDataDetail?> =
      moshi.adapter(PaymentSessionDataDetail::class.java, emptySet(), "session_data")

  override fun toString(): String = "GeneratedJsonAdapter(PaymentSessionData)"

  override fun fromJson(reader: JsonReader): PaymentSessionData {
    var async_transaction_state: Int? = null
    var session_data: PaymentSessionDataDetail? = null
    var transaction_status: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // For example, {"transaction_status": 3, "x": [1]} matches index 2 and sets
      // transaction_status to 3, while "x" returns -1 and its array is skipped.
      when (reader.selectName(options)) {
        0 -> async_transaction_state = nullableIntAdapter.fromJson(reader)
        1 -> session_data = nullablePaymentSessionDataDetailAdapter.fromJson(reader)
        2 -> transaction_status = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PaymentSessionData(
        async_transaction_state = async_transaction_state,
        session_data = session_data,
        transaction_status = transaction_status
    )
  }

  /**
   * The three keys are written in a fixed order, and null properties are passed to the delegates
   * as they are.
   */
  override fun toJson(writer: JsonWriter, value_: PaymentSessionData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("async_transaction_state")
    nullableIntAdapter.toJson(writer, value_.async_transaction_state)
    writer.name("session_data")
    nullablePaymentSessionDataDetailAdapter.toJson(writer, value_.session_data)
    writer.name("transaction_status")
    nullableIntAdapter.toJson(writer, value_.transaction_status)
    writer.endObject()
  }
}
