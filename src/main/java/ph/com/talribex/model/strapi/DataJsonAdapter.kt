/*
 * Converts between Data and a JSON object with id and attributes keys, passing attributes to the
 * Attributes adapter that Moshi supplies. fromJson accepts the keys in any order, drops unknown
 * ones and leaves absent ones null. toJson always writes both keys, id first.
 */
package ph.com.talribex.model.strapi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DataJsonAdapter(moshi: Moshi) : JsonAdapter<Data>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "attributes"
        )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(), "id"
    )
    /**
     * Built once here, so the Attributes adapter is looked up when this adapter is constructed
     * rather than on each call.
     */
    private val nullableAttributesAdapter: JsonAdapter<Attributes?> = moshi.adapter<Attributes?>(
        Attributes::class.java,
        emptySet(), "attributes"
    )

    override fun fromJson(reader: JsonReader): Data {
        var id: String? = null
        var attributes: Attributes? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // An unmatched name is left unread by selectName, so it must be skipped before its
            // value.
            when (reader.selectName(options)) {
                // Unknown property: skip its name and value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> attributes = nullableAttributesAdapter.fromJson(reader)
            }
        }
        // Closing the object here lets an enclosing list adapter go on to the next element.
        reader.endObject()
        return Data(id = id, attributes = attributes)
    }

    /**
     * Only a null Data itself is rejected; a null id or attributes is handed to the field
     * adapters.
     */
    override fun toJson(writer: JsonWriter, value_: Data?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)

        writer.name("attributes")
        nullableAttributesAdapter.toJson(writer, value_.attributes)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Data)"
}
