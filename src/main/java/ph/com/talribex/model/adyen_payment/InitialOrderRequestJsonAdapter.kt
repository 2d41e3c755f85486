/*
 * Converts InitialOrderRequest to and from a JSON object for Moshi, using one JSON key per
 * property. fromJson reads each name into a local through typed adapters built once in the
 * constructor. It also tracks in mask which of the four defaulted properties (target_type,
 * payment_method, application_id, channel_id) the JSON supplied. When all four were supplied it
 * calls the primary constructor directly. Otherwise it calls Kotlin's synthetic default-arguments
 * constructor, found by reflection and cached in constructorRef, so absent ones get their declared
 * defaults. toJson writes all ten properties in declaration order.
 */
package ph.com.talribex.model.adyen_payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class InitialOrderRequestJsonAdapter(moshi: Moshi) : JsonAdapter<InitialOrderRequest>() {

    /**
     * selectName returns a position in this list, and the when branches in fromJson use those
     * positions, so reordering names requires renumbering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "target_id",
        "target_type",
        "payment_method",
        "order_details",
        "total_price",
        "delivery_address_info",
        "delivery_user_info",
        "referral_code",
        "application_id",
        "channel_id"
    )

    private val stringAdapter: JsonAdapter<String> = moshi
        .adapter(String::class.java, emptySet(), "target_id")

    private val intAdapter: JsonAdapter<Int> = moshi
        .adapter(Int::class.java, emptySet(), "target_type")

    /**
     * Int::class.javaObjectType makes the map's value type boxed Integer, since a generic type
     * argument cannot be primitive.
     */
    private val mapOfStringIntAdapter: JsonAdapter<Map<String, Int>> = moshi
        .adapter(Types.newParameterizedType(Map::class.java, String::class.java, Int::class.javaObjectType),
            emptySet(), "order_details")

    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> = moshi
        .adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
            emptySet(), "total_price")

    /**
     * referral_code is the only nullable property, so this adapter's null result is kept instead
     * of raising unexpectedNull.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi
        .adapter(String::class.java, emptySet(), "referral_code")

    /**
     * Caches the reflectively found default-arguments constructor; Volatile makes a value stored
     * by one thread visible to the others.
     */
    @Volatile
    private var constructorRef: Constructor<InitialOrderRequest>? = null

    override fun fromJson(reader: JsonReader): InitialOrderRequest {
        var targetId: String? = null
        // The 0 placeholders let the fast path cast with as Int; when the key is absent the 0 is
        // still passed but ignored, because its mask bit stays set.
        var targetType: Int? = 0
        var paymentMethod: Int? = 0
        var orderDetails: Map<String, Int>? = null
        var totalPrice: Map<String, String>? = null
        var deliveryAddressInfo: Map<String, String>? = null
        var deliveryUserInfo: Map<String, String>? = null
        var referralCode: String? = null
        var applicationId: String? = null
        var channelId: String? = null

        // Set bits mark constructor parameters that keep their default values
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required property throws unexpectedNull here, while
                // an absent key is only caught after the loop by missingProperty.
                0 -> targetId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("target_id", "target_id", reader)
                1 -> {
                    targetType = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("target_type", "target_type", reader)
                    // Bit positions follow constructor parameter order: target_type is parameter
                    // 1, hence 0x2, and -1 and 0x2.inv() gives -3.
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    paymentMethod = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("payment_method", "payment_method", reader)
                    mask = mask and 0x00000004.inv()
                }
                3 -> orderDetails = mapOfStringIntAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("order_details", "order_details", reader)
                4 -> totalPrice = mapOfStringStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("total_price", "total_price", reader)
                5 -> deliveryAddressInfo = mapOfStringStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("delivery_address_info", "delivery_address_info", reader)
                6 -> deliveryUserInfo = mapOfStringStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("delivery_user_info", "delivery_user_info", reader)
                // No mask bit is cleared because referral_code has no default; an absent key
                // simply leaves it null.
                7 -> referralCode = nullableStringAdapter.fromJson(reader)
                8 -> {
                    applicationId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("application_id", "application_id", reader)
                    // application_id is parameter 8 and channel_id is parameter 9, hence bits
                    // 0x100 and 0x200.
                    mask = mask and 0x00000100.inv()
                }
                9 -> {
                    channelId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("channel_id", "channel_id", reader)
                    mask = mask and 0x00000200.inv()
                }
                -1 -> {
                    // Names missing from options are skipped together with their values, so extra
                    // keys do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -775: every property with a default value was present in the JSON
        if (mask == -775) {
            // The four cleared bits sum to 0x306 = 774, and -1 minus 774 is -775; every defaulted
            // local then holds a value that was read, so the as casts succeed.
            return InitialOrderRequest(
                target_id = targetId ?: throw Util.missingProperty("target_id", "target_id", reader),
                target_type = targetType as Int,
                payment_method = paymentMethod as Int,
                order_details = orderDetails ?: throw Util.missingProperty("order_details", "order_details", reader),
                total_price = totalPrice ?: throw Util.missingProperty("total_price", "total_price", reader),
                delivery_address_info = deliveryAddressInfo ?: throw Util.missingProperty("delivery_address_info", "delivery_address_info", reader),
                delivery_user_info = deliveryUserInfo ?: throw Util.missingProperty("delivery_user_info", "delivery_user_info", reader),
                referral_code = referralCode,
                application_id = applicationId as String,
                channel_id = channelId as String
            )
        } else {
            // The constructor is looked up only on the first call that needs defaults; concurrent
            // first calls may each look it up and store it.
            val constructor = constructorRef ?: Unit.let {
                // The synthetic constructor takes the ten property types, then an Int mask, then a
                // DefaultConstructorMarker; primitive Int matches the non-null Int parameters.
                @Suppress("UNCHECKED_CAST")
                val ctor = InitialOrderRequest::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Map::class.java,
                    Map::class.java,
                    Map::class.java,
                    Map::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ) as Constructor<InitialOrderRequest>
                constructorRef = ctor
                ctor
            }

            // For each bit still set in mask the constructor uses that parameter's default and
            // ignores the placeholder passed, such as 0 or null; the trailing null fills the
            // marker slot.
            return constructor.newInstance(
                targetId ?: throw Util.missingProperty("target_id", "target_id", reader),
                targetType,
                paymentMethod,
                orderDetails ?: throw Util.missingProperty("order_details", "order_details", reader),
                totalPrice ?: throw Util.missingProperty("total_price", "total_price", reader),
                deliveryAddressInfo ?: throw Util.missingProperty("delivery_address_info", "delivery_address_info", reader),
                deliveryUserInfo ?: throw Util.missingProperty("delivery_user_info", "delivery_user_info", reader),
                referralCode,
                applicationId,
                channelId,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: InitialOrderRequest?) {
        // Null input throws; wrapping the adapter with nullSafe lets it write a JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Defaulted properties are written like the rest, so the output always carries
        // target_type, payment_method, application_id and channel_id.
        writer.name("target_id")
        stringAdapter.toJson(writer, value_.target_id)
        writer.name("target_type")
        intAdapter.toJson(writer, value_.target_type)
        writer.name("payment_method")
        intAdapter.toJson(writer, value_.payment_method)
        writer.name("order_details")
        mapOfStringIntAdapter.toJson(writer, value_.order_details)
        writer.name("total_price")
        mapOfStringStringAdapter.toJson(writer, value_.total_price)
        writer.name("delivery_address_info")
        mapOfStringStringAdapter.toJson(writer, value_.delivery_address_info)
        writer.name("delivery_user_info")
        mapOfStringStringAdapter.toJson(writer, value_.delivery_user_info)
        writer.name("referral_code")
        nullableStringAdapter.toJson(writer, value_.referral_code)
        writer.name("application_id")
        stringAdapter.toJson(writer, value_.application_id)
        writer.name("channel_id")
        stringAdapter.toJson(writer, value_.channel_id)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(InitialOrderRequest)"
    }
}
