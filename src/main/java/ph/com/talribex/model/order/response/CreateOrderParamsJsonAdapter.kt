/*
 * Converts CreateOrderParams to and from JSON objects keyed by the snake_case property names.
 * fromJson walks the object key by key, matching each key against the options list by index and
 * handing its value to one of the per-type adapters built once in the constructor. toJson writes
 * all eleven keys in a fixed order through the same adapters. Defaults for absent keys equal those
 * declared on the data class, and the three keys without defaults are required.
 */
package ph.com.talribex.model.order.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class CreateOrderParamsJsonAdapter(moshi: Moshi) : JsonAdapter<CreateOrderParams>() {
    /**
     * Positions here are the indices selectName returns, so the when branches in fromJson depend
     * on this order; reordering one without the other assigns values to the wrong field.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of(
                    "target_id",
                    "target_type",
                    "entity_type",
                    "charged_to",
                    "transaction_id",
                    "entity_ids",
                    "payment_method",
                    "platform",
                    "delivery_address_info",
                    "delivery_user_info",
                    "channel_id")

    /**
     * One non-null String adapter is shared by target_id, entity_type, charged_to, transaction_id
     * and channel_id; the trailing name only labels the lookup.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "target_id")

    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.java, emptySet(), "target_type")

    private val listOfEntityParamAdapter: JsonAdapter<List<EntityParam>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    EntityParam::class.java), emptySet(), "entity_ids")

    /**
     * javaObjectType asks for the boxed Integer adapter, which accepts JSON null, unlike the
     * primitive int adapter above.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "payment_method")

    /**
     * Same String type as stringAdapter but typed nullable, so a JSON null for platform is kept
     * rather than rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "platform")

    private val nullableDeliveryAddressInfoAdapter: JsonAdapter<DeliveryAddressInfo?> =
            moshi.adapter(DeliveryAddressInfo::class.java, emptySet(),
                    "delivery_address_info")

    private val nullableDeliveryUserInfoAdapter: JsonAdapter<DeliveryUserInfo?> =
            moshi.adapter(DeliveryUserInfo::class.java, emptySet(), "delivery_user_info")

    override fun toString(): String = "GeneratedJsonAdapter(CreateOrderParams)"

    override fun fromJson(reader: JsonReader): CreateOrderParams {
        var targetId: String? = null
        // Locals start at the data class defaults, so a key absent from the input keeps its
        // default; for example, JSON without target_type yields target_type 2.
        var targetType: Int = 2
        var entityType: String = "offer"
        var chargedTo: String = "external"
        var transactionId: String? = null
        var entityIds: List<EntityParam>? = null
        var paymentMethod: Int? = null
        var platform: String? = "ANDROID"
        var deliveryAddressInfo: DeliveryAddressInfo? = null
        var deliveryUserInfo: DeliveryUserInfo? = null
        var channelId: String = "Mobile APP"

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's position in options, or -1 for an unknown key; a
            // repeated key is read again and the later value wins.
            when (reader.selectName(options)) {
                0 -> targetId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("target_id",
                        "target_id", reader)
                1 -> targetType = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "target_type", "target_type", reader)
                2 -> entityType = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "entity_type", "entity_type", reader)
                3 -> chargedTo = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "charged_to", "charged_to", reader)
                4 -> transactionId = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "transaction_id", "transaction_id", reader)
                5 -> entityIds = listOfEntityParamAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "entity_ids", "entity_ids", reader)
                // Nullable keys store JSON null as null, so an explicit null for platform replaces
                // the ANDROID default.
                6 -> paymentMethod = nullableIntAdapter.fromJson(reader)
                7 -> platform = nullableStringAdapter.fromJson(reader)
                8 -> deliveryAddressInfo = nullableDeliveryAddressInfoAdapter.fromJson(reader)
                9 -> deliveryUserInfo = nullableDeliveryUserInfoAdapter.fromJson(reader)
                10 -> channelId = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "channel_id", "channel_id", reader)
                -1 -> {
                    // Unknown keys are discarded together with their whole value, nested objects
                    // included, so extra fields in the input do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required keys that were present but null already failed inside the loop; here
        // missingProperty reports required keys that never appeared.
        return CreateOrderParams(
                target_id = targetId ?: throw missingProperty("target_id", "target_id", reader),
                target_type = targetType,
                entity_type = entityType,
                charged_to = chargedTo,
                transaction_id = transactionId ?: throw missingProperty("transaction_id",
                        "transaction_id", reader),
                entity_ids = entityIds ?: throw missingProperty("entity_ids", "entity_ids",
                        reader),
                payment_method = paymentMethod,
                platform = platform,
                delivery_address_info = deliveryAddressInfo,
                delivery_user_info = deliveryUserInfo,
                channel_id = channelId)
    }

    /**
     * Every key is written, even when its value is null; whether null pairs reach the output
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: CreateOrderParams?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("target_id")
        stringAdapter.toJson(writer, value.target_id)
        writer.name("target_type")
        intAdapter.toJson(writer, value.target_type)
        writer.name("entity_type")
        stringAdapter.toJson(writer, value.entity_type)
        writer.name("charged_to")
        stringAdapter.toJson(writer, value.charged_to)
        writer.name("transaction_id")
        stringAdapter.toJson(writer, value.transaction_id)
        writer.name("entity_ids")
        listOfEntityParamAdapter.toJson(writer, value.entity_ids)
        writer.name("payment_method")
        nullableIntAdapter.toJson(writer, value.payment_method)
        writer.name("platform")
        nullableStringAdapter.toJson(writer, value.platform)
        writer.name("delivery_address_info")
        nullableDeliveryAddressInfoAdapter.toJson(writer, value.delivery_address_info)
        writer.name("delivery_user_info")
        nullableDeliveryUserInfoAdapter.toJson(writer, value.delivery_user_info)
        writer.name("channel_id")
        stringAdapter.toJson(writer, value.channel_id)
        writer.endObject()
    }
}
