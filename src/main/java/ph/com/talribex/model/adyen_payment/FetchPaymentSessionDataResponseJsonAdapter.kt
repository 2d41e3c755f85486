/*
 * Moshi adapter for FetchPaymentSessionDataResponse in which neither field is required. An absent
 * key and a JSON null both leave the field null, and no field raises an error. Unknown names are
 * skipped. toJson passes both names and values to the writer in order.
 */
package ph.com.talribex.model.adyen_payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FetchPaymentSessionDataResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FetchPaymentSessionDataResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("status", "data")

    /**
     * javaObjectType asks for the boxed Integer adapter, which accepts JSON null, unlike the
     * primitive int adapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        setOf(),
        "status"
    )

    private val nullablePaymentSessionDataAdapter: JsonAdapter<PaymentSessionData?> =
        moshi.adapter(
            PaymentSessionData::class.java,
            setOf(),
            "data"
        )

    override fun fromJson(reader: JsonReader): FetchPaymentSessionDataResponse {
        reader.beginObject()
        var status: Int? = null
        var data: PaymentSessionData? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // There is no null check, so a JSON null and a missing key give the same null
                // status.
                0 -> status = nullableIntAdapter.fromJson(reader)
                1 -> data = nullablePaymentSessionDataAdapter.fromJson(reader)
            }
        }

        reader.endObject()
        // Example: {"status":200} gives status 200 and data null, and {} gives both null.
        return FetchPaymentSessionDataResponse(status, data)
    }

    override fun toJson(
        writer: JsonWriter,
        value_: FetchPaymentSessionDataResponse?
    ) {
        // Null is refused here; wrapping the adapter with nullSafe() is the way to write a null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        nullableIntAdapter.toJson(writer, value_.status)
        writer.name("data")
        nullablePaymentSessionDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(FetchPaymentSessionDataResponse)"
}
