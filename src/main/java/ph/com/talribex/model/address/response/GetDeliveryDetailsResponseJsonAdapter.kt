/*
 * Converts GetDeliveryDetailsResponse to and from a JSON object whose only known key is data,
 * delegating the nested value to the adapter Moshi supplies for Data.
 */
package ph.com.talribex.model.address.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetDeliveryDetailsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetDeliveryDetailsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val dataAdapter: JsonAdapter<Data> = moshi.adapter(Data::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): GetDeliveryDetailsResponse {
        var data_: Data? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys other than data are skipped, and a repeated data key keeps the last value read.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for data throws at once; the missingProperty check below covers
                    // a key that never appears.
                    data_ = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
                        "data", reader)
                }
            }
        }
        reader.endObject()
        return GetDeliveryDetailsResponse(
            data = data_ ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetDeliveryDetailsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        // The nested Data object is written by its own adapter inside the data key.
        dataAdapter.toJson(writer, value_.data)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GetDeliveryDetailsResponse)"
}
