/*
 * Converts OfferDataJson to and from a JSON object with 26 fixed snake_case keys. fromJson reads
 * the object key by key and matches each name against the options table. It decodes each value
 * with the delegate adapter for that key's type and builds the data class once the object is
 * closed. toJson writes every key in the same order as options. The delegate adapters are looked
 * up from the Moshi instance once, when this adapter is built, and reused for every call;
 * relationships is the only key that must be present and non-null.
 */
package ph.com.talribex.model.offers.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OfferDataJsonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OfferDataJson>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson depend on this order; inserting a key before "channel" would shift channel to index
     * 7 and send its list to the banner branch, which decodes a String. Names match exactly, so
     * "Name" or "externalId" takes the unknown-key path.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "external_id",
        "display_name", "description", "offer_detail", "offer_image", "channel", "banner",
        "services", "sort_priority", "start_time", "end_time", "data_info", "regular_price",
        "amounts", "relationships", "products", "categories", "referral_applicable",
        "shipping_method_metadata_id", "out_of_stock", "max_purchases_per_duration",
        "cohort_expression", "promo_validity", "dti_trade_permit", "offer_type")

    /**
     * One String adapter serves every string key in options; the third argument only labels this
     * lookup and does not tie the adapter to the name key.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Shared by channel, products and categories.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "channel")

    /**
     * Requested with the boxed Integer class so a JSON null decodes to null instead of being
     * rejected as a primitive int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "sort_priority")

    /**
     * Boxed Long serves both start_time and end_time, so values above 2147483647 are read without
     * overflow and a JSON null gives null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "start_time")

    private val nullableOfferDataAmountJsonAdapter: JsonAdapter<OfferDataAmountJson?> =
        moshi.adapter(OfferDataAmountJson::class.java, emptySet(), "amounts")

    /**
     * Declared non-null, yet a JSON null still decodes to null here, which is why fromJson checks
     * the result explicitly.
     */
    private val listOfOfferDataRelationshipAdapter:
            JsonAdapter<List<OfferDataRelationship>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, OfferDataRelationship::class.java),
            emptySet(), "relationships")

    /**
     * Shared by referral_applicable and out_of_stock; boxed so a JSON null stays null instead of
     * failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "referral_applicable")

    private val nullablePurchaseLimitPerDurationDataJsonAdapter:
            JsonAdapter<PurchaseLimitPerDurationDataJson?> =
        moshi.adapter(PurchaseLimitPerDurationDataJson::class.java, emptySet(),
            "max_purchases_per_duration")

    private val nullableCohortExpressionJsonAdapter:
            JsonAdapter<CohortExpressionJson?> =
        moshi.adapter(CohortExpressionJson::class.java, emptySet(), "cohort_expression")

    override fun toString(): String = "GeneratedJsonAdapter(OfferDataJson)"

    /**
     * Fields start as null, and a key given twice keeps its last value because each branch simply
     * reassigns. A missing key and a key set to JSON null therefore give the same null property,
     * except for relationships.
     */
    override fun fromJson(reader: JsonReader): OfferDataJson {
        // Fails before anything is read if the next token is not an object, such as a top-level
        // array.
        reader.beginObject()
        var name: String? = null
        var external_id: String? = null
        var display_name: String? = null
        var description: String? = null
        var offer_detail: String? = null
        var offer_image: String? = null
        var channel: List<String>? = null
        var banner: String? = null
        var services: String? = null
        var sort_priority: Int? = null
        var start_time: Long? = null
        var end_time: Long? = null
        var data_info: String? = null
        var regular_price: String? = null
        var amounts: OfferDataAmountJson? = null
        var relationships: List<OfferDataRelationship>? = null
        var products: List<String>? = null
        var categories: List<String>? = null
        var referral_applicable: Boolean? = null
        var shipping_method_metadata_id: String? = null
        var out_of_stock: Boolean? = null
        var max_purchases_per_duration: PurchaseLimitPerDurationDataJson? = null
        var cohort_expression: CohortExpressionJson? = null
        var promo_validity: String? = null
        var dti_trade_permit: String? = null
        var offer_type: String? = null
        while (reader.hasNext()) {
            // selectName consumes the name and returns its index only when it matches an entry in
            // options; otherwise it returns -1 and leaves the name unread, which is why the -1
            // branch calls skipName first.
            when (reader.selectName(options)) {
                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> external_id = nullableStringAdapter.fromJson(reader)
                2 -> display_name = nullableStringAdapter.fromJson(reader)
                3 -> description = nullableStringAdapter.fromJson(reader)
                4 -> offer_detail = nullableStringAdapter.fromJson(reader)
                5 -> offer_image = nullableStringAdapter.fromJson(reader)
                6 -> channel = nullableListOfStringAdapter.fromJson(reader)
                7 -> banner = nullableStringAdapter.fromJson(reader)
                8 -> services = nullableStringAdapter.fromJson(reader)
                9 -> sort_priority = nullableIntAdapter.fromJson(reader)
                10 -> start_time = nullableLongAdapter.fromJson(reader)
                11 -> end_time = nullableLongAdapter.fromJson(reader)
                12 -> data_info = nullableStringAdapter.fromJson(reader)
                13 -> regular_price = nullableStringAdapter.fromJson(reader)
                14 -> amounts = nullableOfferDataAmountJsonAdapter.fromJson(reader)
                // A JSON null here fails at once with the exception from Util.unexpectedNull,
                // which names the property and the reader's current path.
                15 -> relationships = listOfOfferDataRelationshipAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("relationships", "relationships", reader)
                16 -> products = nullableListOfStringAdapter.fromJson(reader)
                17 -> categories = nullableListOfStringAdapter.fromJson(reader)
                18 -> referral_applicable = nullableBooleanAdapter.fromJson(reader)
                19 -> shipping_method_metadata_id = nullableStringAdapter.fromJson(reader)
                20 -> out_of_stock = nullableBooleanAdapter.fromJson(reader)
                21 -> max_purchases_per_duration = nullablePurchaseLimitPerDurationDataJsonAdapter.fromJson(reader)
                22 -> cohort_expression = nullableCohortExpressionJsonAdapter.fromJson(reader)
                23 -> promo_validity = nullableStringAdapter.fromJson(reader)
                24 -> dti_trade_permit = nullableStringAdapter.fromJson(reader)
                25 -> offer_type = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skips the whole value, including nested objects or arrays, so the reader
                    // lands on the next name.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace before construction, so a parent adapter's next read does not
        // start inside this object.
        reader.endObject()
        // relationships is checked here and not in the loop, so an absent key is reported by
        // Util.missingProperty, apart from the explicit-null error; {"name":"x"} fails here, while
        // {"relationships":[]} succeeds with every other property null.
        return OfferDataJson(
            name = name,
            external_id = external_id,
            display_name = display_name,
            description = description,
            offer_detail = offer_detail,
            offer_image = offer_image,
            channel = channel,
            banner = banner,
            services = services,
            sort_priority = sort_priority,
            start_time = start_time,
            end_time = end_time,
            data_info = data_info,
            regular_price = regular_price,
            amounts = amounts,
            relationships = relationships ?: throw Util.missingProperty("relationships",
                "relationships", reader),
            products = products,
            categories = categories,
            referral_applicable = referral_applicable,
            shipping_method_metadata_id = shipping_method_metadata_id,
            out_of_stock = out_of_stock,
            max_purchases_per_duration = max_purchases_per_duration,
            cohort_expression = cohort_expression,
            promo_validity = promo_validity,
            dti_trade_permit = dti_trade_permit,
            offer_type = offer_type
        )
    }

    /**
     * Every key is written, even when its value is null; whether those null pairs appear in the
     * output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: OfferDataJson?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("external_id")
        nullableStringAdapter.toJson(writer, value_.external_id)
        writer.name("display_name")
        nullableStringAdapter.toJson(writer, value_.display_name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("offer_detail")
        nullableStringAdapter.toJson(writer, value_.offer_detail)
        writer.name("offer_image")
        nullableStringAdapter.toJson(writer, value_.offer_image)
        writer.name("channel")
        nullableListOfStringAdapter.toJson(writer, value_.channel)
        writer.name("banner")
        nullableStringAdapter.toJson(writer, value_.banner)
        writer.name("services")
        nullableStringAdapter.toJson(writer, value_.services)
        writer.name("sort_priority")
        nullableIntAdapter.toJson(writer, value_.sort_priority)
        writer.name("start_time")
        nullableLongAdapter.toJson(writer, value_.start_time)
        writer.name("end_time")
        nullableLongAdapter.toJson(writer, value_.end_time)
        writer.name("data_info")
        nullableStringAdapter.toJson(writer, value_.data_info)
        writer.name("regular_price")
        nullableStringAdapter.toJson(writer, value_.regular_price)
        writer.name("amounts")
        nullableOfferDataAmountJsonAdapter.toJson(writer, value_.amounts)
        writer.name("relationships")
        listOfOfferDataRelationshipAdapter.toJson(writer, value_.relationships)
        writer.name("products")
        nullableListOfStringAdapter.toJson(writer, value_.products)
        writer.name("categories")
        nullableListOfStringAdapter.toJson(writer, value_.categories)
        writer.name("referral_applicable")
        nullableBooleanAdapter.toJson(writer, value_.referral_applicable)
        writer.name("shipping_method_metadata_id")
        nullableStringAdapter.toJson(writer, value_.shipping_method_metadata_id)
        writer.name("out_of_stock")
        nullableBooleanAdapter.toJson(writer, value_.out_of_stock)
        writer.name("max_purchases_per_duration")
        nullablePurchaseLimitPerDurationDataJsonAdapter.toJson(writer,
            value_.max_purchases_per_duration)
        writer.name("cohort_expression")
        nullableCohortExpressionJsonAdapter.toJson(writer, value_.cohort_expression)
        writer.name("promo_validity")
        nullableStringAdapter.toJson(writer, value_.promo_validity)
        writer.name("dti_trade_permit")
        nullableStringAdapter.toJson(writer, value_.dti_trade_permit)
        writer.name("offer_type")
        nullableStringAdapter.toJson(writer, value_.offer_type)
        writer.endObject()
    }
}
