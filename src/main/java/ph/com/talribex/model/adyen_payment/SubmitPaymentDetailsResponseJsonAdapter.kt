/*
 * Reads and writes SubmitPaymentDetailsResponse as a JSON object with the keys status and data.
 * Each value is handed to a nullable adapter obtained from the supplied Moshi. fromJson walks the
 * keys in any order and matches them against options by index. A repeated key keeps its last
 * value, and unknown keys are discarded. Both fields stay null when their keys are absent, so a
 * missing key never makes reading fail. toJson writes status, then data.
 */
package ph.com.talribex.model.adyen_payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SubmitPaymentDetailsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SubmitPaymentDetailsResponse>() {

    /**
     * The index of each name here must match the 0 and 1 branches in fromJson; reordering the
     * names would swap which variable each key fills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "data")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        setOf(),
        "status"
    )

    private val nullableSubmitPaymentDetailsDataAdapter: JsonAdapter<SubmitPaymentDetailsData?> =
        moshi.adapter(
            SubmitPaymentDetailsData::class.java,
            setOf(),
            "data"
        )

    override fun fromJson(reader: JsonReader): SubmitPaymentDetailsResponse {
        reader.beginObject()
        var status: Int? = null
        var data: SubmitPaymentDetailsData? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> status = nullableIntAdapter.fromJson(reader)
                1 -> data = nullableSubmitPaymentDetailsDataAdapter.fromJson(reader)
            }
        }

        reader.endObject()
        return SubmitPaymentDetailsResponse(status, data)
    }

    override fun toJson(
        writer: JsonWriter,
        value_: SubmitPaymentDetailsResponse?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        nullableIntAdapter.toJson(writer, value_.status)
        writer.name("data")
        nullableSubmitPaymentDetailsDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(SubmitPaymentDetailsResponse)"
}
