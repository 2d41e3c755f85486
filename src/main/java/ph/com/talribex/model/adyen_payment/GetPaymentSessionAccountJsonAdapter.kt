/*
 * Converts GetPaymentSessionAccount to and from JSON with Moshi. The constructor fetches four
 * delegate adapters from the Moshi instance. fromJson matches each key against options by index
 * and passes the value to the matching delegate. toJson writes the same four keys in a fixed order
 * through those delegates. Only status is required: it must be present and non-null, while the
 * other fields may be absent or null.
 */
package ph.com.talribex.model.adyen_payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class GetPaymentSessionAccountJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetPaymentSessionAccount>() {
    /**
     * The order of keys here sets the indexes that selectName returns, so it must match the
     * branches in fromJson: status is 0 and refund is 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "status", "statusRemarks", "transactions", "refund"
         )
    /**
     * A null that this delegate returns for status is rejected in fromJson instead of being
     * stored.
     */
    private val stringAdapter: JsonAdapter<String> =  moshi.adapter(
        String::class.java,
      emptySet(),
      "status"
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
      emptySet(),
      "statusRemarks"
    )
    private val nullableListOfTransactionAdapter:
        JsonAdapter<List<Transaction>?> =  moshi.adapter(
        Types.newParameterizedType(List::class.java, Transaction::class.java),
      emptySet(),
      "transactions"
    )
    private val nullableRefundAdapter: JsonAdapter<Refund?> = moshi.adapter(
        Refund::class.java,
      emptySet(),
      "refund"
    )


    override fun fromJson(reader: JsonReader): GetPaymentSessionAccount {
        var status: String? = null
        var statusRemarks: String? = null
        var transactions: List<Transaction>? = null
        var refund: Refund? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for status fails here at once, apart from the check for an absent
                // key after the loop.
                0 -> status = stringAdapter.fromJson(reader) ?: throw unexpectedNull("status", "status",
                    reader)
                1 -> statusRemarks = nullableStringAdapter.fromJson(reader)
                2 -> transactions = nullableListOfTransactionAdapter.fromJson(reader)
                3 -> refund = nullableRefundAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // status is still null here only if its key never appeared, so {"refund":null} throws
        // missingProperty, while the other fields default to null.
        return GetPaymentSessionAccount(
            status = status ?: throw missingProperty("status", "status", reader),
            statusRemarks = statusRemarks,
            transactions = transactions,
            refund = refund
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetPaymentSessionAccount?) {
        // A null top-level value is refused; wrapping the adapter with nullSafe() deals with it
        // before this method runs.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("statusRemarks")
        // Null optional fields are still written by name; the writer's serializeNulls setting
        // decides whether the null is emitted or dropped.
        nullableStringAdapter.toJson(writer, value_.statusRemarks)
        writer.name("transactions")
        nullableListOfTransactionAdapter.toJson(writer, value_.transactions)
        writer.name("refund")
        nullableRefundAdapter.toJson(writer, value_.refund)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GetPaymentSessionAccount)"
}
