/*
 * Converts OfferJson to and from a JSON object with the keys "id", "amount_breakdown" and "data".
 * The nested values are handled by whatever adapters Moshi resolves for OfferAmountJson and
 * OfferDataJson, so those adapters' rules apply inside their keys. Only data is required: a
 * missing or null data key fails, while unknown keys are skipped.
 */
package ph.com.talribex.model.offers.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OfferJsonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OfferJson>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "amount_breakdown",
        "data")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableOfferAmountJsonAdapter: JsonAdapter<OfferAmountJson?> =
        moshi.adapter(OfferAmountJson::class.java, emptySet(), "amount_breakdown")

    private val offerDataJsonAdapter: JsonAdapter<OfferDataJson> =
        moshi.adapter(OfferDataJson::class.java, emptySet(), "data")

    override fun toString(): String = "GeneratedJsonAdapter(OfferJson)"

    override fun fromJson(reader: JsonReader): OfferJson {
        reader.beginObject()
        var id: String? = null
        var amount_breakdown: OfferAmountJson? = null
        var data: OfferDataJson? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> amount_breakdown = nullableOfferAmountJsonAdapter.fromJson(reader)
                // An explicit JSON null fails here via Util.unexpectedNull, reported under the
                // property name "data_" with JSON name "data"; an absent key is instead caught at
                // construction by Util.missingProperty.
                2 -> data = offerDataJsonAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("data_", "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OfferJson(
            id = id,
            amount_breakdown = amount_breakdown,
            data = data ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    /**
     * Writes all three keys in options order; a null OfferJson is rejected, so nullable use needs
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: OfferJson?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("amount_breakdown")
        nullableOfferAmountJsonAdapter.toJson(writer, value_.amount_breakdown)
        writer.name("data")
        offerDataJsonAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
