/*
 * Converts OrderData to and from JSON objects with Moshi. fromJson reads keys in any order,
 * matches each against options and hands the value to a typed adapter built once in the
 * constructor. It records in mask0 which defaulted fields were present, then builds the object by
 * a direct call or through Kotlin's default-arguments constructor, found by reflection and cached.
 * toJson writes all ten keys in a fixed order.
 */
package ph.com.talribex.model.order.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OrderDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OrderData>() {
    /**
     * selectName returns an index into this list, so the when branches 0 to 9 must stay in this
     * order; -1 means no match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("charged_to", "total_amount",
            "order_creation_time", "delivery_fee", "friendly_order_id", "fulfilment_result",
            "order_items", "delivery_user_info", "delivery_address_info", "expiry_time")

    /**
     * Shared by charged_to, total_amount and friendly_order_id, since all three are nullable
     * strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "charged_to")

    /**
     * javaObjectType requests the boxed Long so JSON null can be read; expiry_time reuses this
     * adapter.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType,
            emptySet(), "order_creation_time")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter<Double?>(Double::class.javaObjectType,
            emptySet(), "delivery_fee")

    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter<Any?>(Any::class.java,
            emptySet(), "fulfilment_result")

    /**
     * The parameterized Map<String, OderItem> type makes Moshi read a JSON object whose names
     * become the map keys.
     */
    private val nullableMapOfStringOderItemAdapter: JsonAdapter<Map<String, OderItem>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            OderItem::class.java), emptySet(), "order_items")

    private val nullableOrderDeliveryUserInfoAdapter: JsonAdapter<OrderDeliveryUserInfo?> =
            moshi.adapter<OrderDeliveryUserInfo?>(OrderDeliveryUserInfo::class.java, emptySet(),
            "delivery_user_info")

    private val nullableOrderDeliveryAddressInfoAdapter: JsonAdapter<OrderDeliveryAddressInfo?> =
            moshi.adapter<OrderDeliveryAddressInfo?>(OrderDeliveryAddressInfo::class.java,
            emptySet(), "delivery_address_info")

    /**
     * Caches the reflected constructor so later calls skip the lookup; Volatile makes a value
     * stored by one thread visible to the others.
     */
    @Volatile
    private var constructorRef: Constructor<OrderData>? = null

    override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("OrderData").append(')') }

    /**
     * A missing key leaves its local null, so an absent charged_to or order_creation_time gives
     * null rather than an error.
     */
    override fun fromJson(reader: JsonReader): OrderData {
        var charged_to: String? = null
        var total_amount: String? = null
        var order_creation_time: Long? = null
        var delivery_fee: Double? = null
        var friendly_order_id: String? = null
        var fulfilment_result: Any? = null
        var order_items: Map<String, OderItem>? = null
        var delivery_user_info: OrderDeliveryUserInfo? = null
        var delivery_address_info: OrderDeliveryAddressInfo? = null
        var expiry_time: Long? = null
        // A set bit means the parameter should take its default; -1 starts with every bit set.
        // Only defaulted parameters get their bit cleared, so bits 0 and 2 stay set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> charged_to = nullableStringAdapter.fromJson(reader)
                1 -> {
                    total_amount = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 1 (value 2) records that total_amount was present, even when
                    // its JSON value is null.
                    mask0 = mask0 and 2.inv()
                }
                2 -> order_creation_time = nullableLongAdapter.fromJson(reader)
                3 -> {
                    delivery_fee = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    friendly_order_id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    fulfilment_result = nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    order_items = nullableMapOfStringOderItemAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    delivery_user_info = nullableOrderDeliveryUserInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    delivery_address_info =
                            nullableOrderDeliveryAddressInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    expiry_time = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffc05 is a Long literal, so toInt yields the Int with only bits 0, 2 and 10 upward
        // set. Equality means all eight defaulted keys appeared. Example: JSON holding only
        // charged_to and delivery_fee leaves mask0 at 0xfffffff7, so the else branch runs.
        if (mask0 == 0xfffffc05.toInt()) {
            return OrderData(
                charged_to = charged_to,
                total_amount = total_amount,
                order_creation_time = order_creation_time,
                delivery_fee = delivery_fee,
                friendly_order_id = friendly_order_id,
                fulfilment_result = fulfilment_result,
                order_items = order_items,
                delivery_user_info = delivery_user_info,
                delivery_address_info = delivery_address_info,
                expiry_time = expiry_time,
            )
        } else {
            // Copied to a local so the null check and the call below see the same value.
            var localConstructor = this.constructorRef
            if (localConstructor == null) {
                // Matches Kotlin's default-arguments constructor: the ten parameter types, an Int
                // bitmask, then the marker class; Map is given raw because generics are erased.
                localConstructor = OrderData::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, Long::class.javaObjectType, Double::class.javaObjectType,
                        String::class.java, Any::class.java,
                        Map::class.java, OrderDeliveryUserInfo::class.java,
                        OrderDeliveryAddressInfo::class.java, Long::class.javaObjectType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // Passing mask0 makes that constructor use the null default for each parameter whose
            // bit is still set.
            return localConstructor.newInstance(
                charged_to,
                total_amount,
                order_creation_time,
                delivery_fee,
                friendly_order_id,
                fulfilment_result,
                order_items,
                delivery_user_info,
                delivery_address_info,
                expiry_time,
                mask0,
                null
            )
        }
    }

    /**
     * Null must be handled by a nullSafe wrapper before this call, so it is rejected here instead
     * of written.
     */
    override fun toJson(writer: JsonWriter, value_: OrderData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, null values included; the writer's serializeNulls setting decides
        // whether a name with a null value appears.
        writer.beginObject()
        writer.name("charged_to")
        nullableStringAdapter.toJson(writer, value_.charged_to)
        writer.name("total_amount")
        nullableStringAdapter.toJson(writer, value_.total_amount)
        writer.name("order_creation_time")
        nullableLongAdapter.toJson(writer, value_.order_creation_time)
        writer.name("delivery_fee")
        nullableDoubleAdapter.toJson(writer, value_.delivery_fee)
        writer.name("friendly_order_id")
        nullableStringAdapter.toJson(writer, value_.friendly_order_id)
        writer.name("fulfilment_result")
        nullableAnyAdapter.toJson(writer, value_.fulfilment_result)
        writer.name("order_items")
        nullableMapOfStringOderItemAdapter.toJson(writer, value_.order_items)
        writer.name("delivery_user_info")
        nullableOrderDeliveryUserInfoAdapter.toJson(writer, value_.delivery_user_info)
        writer.name("delivery_address_info")
        nullableOrderDeliveryAddressInfoAdapter.toJson(writer, value_.delivery_address_info)
        writer.name("expiry_time")
        nullableLongAdapter.toJson(writer, value_.expiry_time)
        writer.endObject()
    }
}
