/*
 * Reads and writes ExtendedInfo as a JSON object with a single contentPortalData field, handing
 * the nested object to the adapter Moshi supplies for ContentPortalData. The property is nullable
 * and has no default, so a missing field and an explicit null both give contentPortalData = null.
 * For that reason no mask or reflective constructor is needed.
 */
package ph.com.talribex.model.adyen_payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ExtendedInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExtendedInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("contentPortalData")

    private val nullableContentPortalDataAdapter: JsonAdapter<ContentPortalData?> = moshi.adapter(ContentPortalData::class.java,
        emptySet(), "contentPortalData")

    override fun toString(): String = "GeneratedJsonAdapter(ExtendedInfo)"

    override fun fromJson(reader: JsonReader): ExtendedInfo {
        var contentPortalData: ContentPortalData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Unknown names are skipped together with their whole values, nested or not,
                    // so extra fields do not make parsing fail.
                    reader.skipValue()
                }
                0 -> contentPortalData = nullableContentPortalDataAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ExtendedInfo(
            contentPortalData = contentPortalData
        )
    }

    override fun toJson(writer: JsonWriter, value_: ExtendedInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("contentPortalData")
            nullableContentPortalDataAdapter.toJson(writer, value_.contentPortalData)
            writer.endObject()
            return
        }
    }
}
