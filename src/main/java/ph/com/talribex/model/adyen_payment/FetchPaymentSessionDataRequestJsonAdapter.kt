/*
 * Moshi adapter for FetchPaymentSessionDataRequest, whose two string fields use the snake_case
 * names on both the JSON and Kotlin sides. Reading goes name by name through the Options table and
 * skips unknown names. A null value throws at once, and after endObject both fields must have been
 * seen. Writing emits application_id and then payment_session_id.
 */
package ph.com.talribex.model.adyen_payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FetchPaymentSessionDataRequestJsonAdapter(moshi: Moshi) : JsonAdapter<FetchPaymentSessionDataRequest>() {
    /**
     * A name's position here is the index selectName returns: 0 for application_id and 1 for
     * payment_session_id.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("application_id", "payment_session_id")

    /**
     * One String adapter serves both fields, even though it was requested under the name
     * application_id.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "application_id")

    override fun toString(): String = "GeneratedJsonAdapter(FetchPaymentSessionDataRequest)"

    override fun fromJson(reader: JsonReader): FetchPaymentSessionDataRequest {
        var applicationId: String? = null
        var paymentSessionId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> applicationId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("application_id", "application_id", reader)
                // Only null is rejected here; an empty string is stored as it is.
                1 -> paymentSessionId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("payment_session_id", "payment_session_id", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"application_id":"a"} reads without error, but this step throws
        // missingProperty for payment_session_id, after the whole object has been consumed.
        return FetchPaymentSessionDataRequest(
            application_id = applicationId
                ?: throw Util.missingProperty("application_id", "application_id", reader),
            payment_session_id = paymentSessionId
                ?: throw Util.missingProperty("payment_session_id", "payment_session_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FetchPaymentSessionDataRequest?) {
        // Null is refused here; wrapping the adapter with nullSafe() is the way to write a null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("application_id")
        stringAdapter.toJson(writer, value_.application_id)
        writer.name("payment_session_id")
        stringAdapter.toJson(writer, value_.payment_session_id)
        writer.endObject()
    }
}
