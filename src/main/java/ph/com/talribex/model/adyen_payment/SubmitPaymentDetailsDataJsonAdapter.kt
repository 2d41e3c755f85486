/*
 * Converts SubmitPaymentDetailsData to and from JSON objects with Moshi. Reading matches each name
 * against a fixed option list and sends every value through one shared string adapter. Writing
 * emits all five names in a fixed order. Both directions rely on the same field names, so adding a
 * field means updating options, fromJson and toJson together.
 */
package ph.com.talribex.model.adyen_payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SubmitPaymentDetailsDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<SubmitPaymentDetailsData>() {
    /**
     * selectName returns an index into this list, so the order drives the when branches in
     * fromJson; for example, "resultCode" is index 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "message",
        "paymentId",
        "resultCode",
        "pspReference",
        "refusalReason"
    )

    /**
     * One adapter serves all five fields, and a null it returns is stored as is.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet<Annotation>(),
        "message"
    )

    public override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("SubmitPaymentDetailsData").append(')')
    }

    @Suppress("NullableProblems")
    public override fun fromJson(reader: JsonReader): SubmitPaymentDetailsData {
        // Every local starts null, so a key absent from the JSON gives a null property rather than
        // an error.
        var message: String? = null
        var paymentId: String? = null
        var resultCode: String? = null
        var pspReference: String? = null
        var refusalReason: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice is read twice, so the later value overwrites the earlier
            // one.
            when (reader.selectName(options)) {
                0 -> message = nullableStringAdapter.fromJson(reader)
                1 -> paymentId = nullableStringAdapter.fromJson(reader)
                2 -> resultCode = nullableStringAdapter.fromJson(reader)
                3 -> pspReference = nullableStringAdapter.fromJson(reader)
                4 -> refusalReason = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name leaves the reader at the next key,
                    // even when the value is a nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SubmitPaymentDetailsData(
            message = message,
            paymentId = paymentId,
            resultCode = resultCode,
            pspReference = pspReference,
            refusalReason = refusalReason
        )
    }

    override fun toJson(writer: JsonWriter, value_: SubmitPaymentDetailsData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All five names are written each time, and null fields go to the string adapter instead
        // of being skipped here.
        writer.beginObject()
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("paymentId")
        nullableStringAdapter.toJson(writer, value_.paymentId)
        writer.name("resultCode")
        nullableStringAdapter.toJson(writer, value_.resultCode)
        writer.name("pspReference")
        nullableStringAdapter.toJson(writer, value_.pspReference)
        writer.name("refusalReason")
        nullableStringAdapter.toJson(writer, value_.refusalReason)
        writer.endObject()
    }
}
