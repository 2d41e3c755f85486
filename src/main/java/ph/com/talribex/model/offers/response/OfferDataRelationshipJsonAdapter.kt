/*
 * Reads and writes OfferDataRelationship as a JSON object with the optional keys "type" and "id".
 * fromJson accepts the keys in any order, skips unknown ones and builds the pair after the object
 * closes, while toJson always writes both keys.
 */
package ph.com.talribex.model.offers.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OfferDataRelationshipJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OfferDataRelationship>() {
    /**
     * Index 0 is type and 1 is id, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "type")

    override fun toString(): String = "GeneratedJsonAdapter(OfferDataRelationship)"

    /**
     * Never fails on content: an absent or null key gives null, and a repeated key keeps its last
     * value.
     */
    override fun fromJson(reader: JsonReader): OfferDataRelationship {
        reader.beginObject()
        var type: String? = null
        var id: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = nullableStringAdapter.fromJson(reader)
                1 -> id = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OfferDataRelationship(
            type = type,
            id = id
        )
    }

    /**
     * Rejects a null value outright; nullable use needs nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: OfferDataRelationship?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
