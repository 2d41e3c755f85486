/*
 * Converts GetAllOffersResponse to and from JSON with Moshi, delegating each map to an adapter
 * built for its key and value types. Reading accepts the three maps in any order and skips unknown
 * keys. The result is built only after the loop, so missing required maps are reported once the
 * whole object has been consumed. Writing emits all three keys in a fixed order.
 */
package ph.com.talribex.model.offers.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class GetAllOffersResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetAllOffersResponse>() {
    /**
     * Position in this list is the case number used in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("offer_by_id",
            "product_by_id", "category_by_id")

    private val mapOfStringOfferJsonAdapter: JsonAdapter<Map<String, OfferJson>> = moshi.adapter(Types.newParameterizedType(Map::class.java,
            String::class.java, OfferJson::class.java), emptySet(), "offer_by_id")

    private val mapOfStringProductJsonAdapter: JsonAdapter<Map<String, ProductJson>> = moshi.adapter(Types.newParameterizedType(Map::class.java,
            String::class.java, ProductJson::class.java), emptySet(), "product_by_id")

    private val nullableMapOfStringCategoryJsonAdapter: JsonAdapter<Map<String, CategoryJson>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            CategoryJson::class.java), emptySet(), "category_by_id")

    override fun fromJson(reader: JsonReader): GetAllOffersResponse {
        reader.beginObject()
        // These start as null so that an absent key can be detected after the loop; no property
        // has a default, so no mask is tracked.
        var offer_by_id: Map<String, OfferJson>? = null
        var product_by_id: Map<String, ProductJson>? = null
        var category_by_id: Map<String, CategoryJson>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A value that is present but null fails here at once; an absent key fails later,
                // in the constructor call.
                0 -> offer_by_id = mapOfStringOfferJsonAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("offer_by_id", "offer_by_id", reader)
                1 -> product_by_id = mapOfStringProductJsonAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("product_by_id", "product_by_id", reader)
                // Categories may be null or absent, and both cases give a null property.
                2 -> category_by_id = nullableMapOfStringCategoryJsonAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // offer_by_id and product_by_id must both have been seen; otherwise missingProperty is
        // thrown for the first absent one, checked in this order.
        return GetAllOffersResponse(
            offer_by_id = offer_by_id ?: throw Util.missingProperty("offer_by_id",
                    "offer_by_id", reader),
            product_by_id = product_by_id ?: throw Util.missingProperty("product_by_id",
                    "product_by_id", reader),
            category_by_id = category_by_id,
        )
    }

    /**
     * A null category map is passed to the writer, which writes or drops it according to
     * serializeNulls.
     */
    override fun toJson(writer: JsonWriter, value_: GetAllOffersResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("offer_by_id")
        mapOfStringOfferJsonAdapter.toJson(writer, value_.offer_by_id)
        writer.name("product_by_id")
        mapOfStringProductJsonAdapter.toJson(writer, value_.product_by_id)
        writer.name("category_by_id")
        nullableMapOfStringCategoryJsonAdapter.toJson(writer, value_.category_by_id)
        writer.endObject()
    }

    override fun toString(): String = buildString(47) {
            append("GeneratedJsonAdapter(").append("GetAllOffersResponse").append(')') }
}
