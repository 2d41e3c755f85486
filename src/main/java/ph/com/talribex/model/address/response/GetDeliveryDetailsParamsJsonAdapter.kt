/*
 * Reads and writes GetDeliveryDetailsParams as a JSON object with the keys target_id, target_type
 * and order_id. Both string fields share one string adapter, and target_type uses a primitive int
 * adapter. fromJson collects each field into a local and records in a bit mask whether target_type
 * appeared. It then calls either the primary constructor or, when target_type was absent, the
 * Kotlin defaults constructor, which it finds by reflection and caches in constructorRef. toJson
 * writes all three keys in a fixed order.
 */
package ph.com.talribex.model.address.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetDeliveryDetailsParamsJsonAdapter(moshi: Moshi) : JsonAdapter<GetDeliveryDetailsParams>() {
    /**
     * Key order fixes the indices selectName returns: 0 for target_id, 1 for target_type and 2 for
     * order_id.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("target_id",
        "target_type", "order_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "target_id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "target_type")

    @Volatile
    private var constructorRef: Constructor<GetDeliveryDetailsParams>? = null

    override fun fromJson(reader: JsonReader): GetDeliveryDetailsParams {
        var targetId: String? = null
        var targetType: Int? = 0
        var orderId: String? = null
        // Starting at -1 sets every bit; bit 1 still set means target_type must take its declared
        // default.
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed: skipName drops the key and skipValue drops its whole
                    // value, including nested objects or arrays, so the loop stays aligned on the
                    // next key.
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null throws unexpectedNull here, while an absent key is caught only
                    // later by missingProperty; a repeated key overwrites the earlier value.
                    targetId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "target_id", "target_id", reader)
                }
                1 -> {
                    targetType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "target_type", "target_type", reader)
                    // Clearing bit 1 (0xfffffffd is the inverse of 2) records that target_type was
                    // supplied.
                    mask1 = mask1 and 0xfffffffd.toInt()
                }
                2 -> {
                    orderId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "order_id", "order_id", reader)
                }
            }
        }
        reader.endObject()
        // Example: with target_type present, mask1 becomes -1 and 0xfffffffd, which is 0xfffffffd,
        // so the direct branch runs; without it mask1 stays -1 and the reflective branch passes -1
        // so the constructor fills target_type from its default.
        if (mask1 == 0xfffffffd.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            val non_null_targetId: String = targetId ?: throw Util.missingProperty(
                "target_id", "target_id", reader)
            // The cast cannot fail, since this branch runs only after target_type was read and a
            // JSON null for it already threw.
            val non_null_targetType: Int = targetType as Int
            val non_null_orderId: String = orderId ?: throw Util.missingProperty("order_id",
                "order_id", reader)
            return GetDeliveryDetailsParams(
                target_id = non_null_targetId,
                target_type = non_null_targetType,
                order_id = non_null_orderId
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<GetDeliveryDetailsParams> =
                this.constructorRef ?: GetDeliveryDetailsParams::class.java.getDeclaredConstructor(
                    String::class.java, Int::class.javaPrimitiveType,
                    String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // Arguments follow the looked-up signature: the three fields, the mask, then null for
            // the marker parameter; a missing target_id or order_id still throws, as the mask
            // gives them no default.
            return localConstructor.newInstance(
                targetId ?: throw Util.missingProperty("target_id", "target_id", reader),
                targetType,
                orderId ?: throw Util.missingProperty("order_id", "order_id", reader),
                mask1, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: GetDeliveryDetailsParams?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("target_id")
        stringAdapter.toJson(writer, value_.target_id)

        writer.name("target_type")
        intAdapter.toJson(writer, value_.target_type)

        writer.name("order_id")
        stringAdapter.toJson(writer, value_.order_id)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GetDeliveryDetailsParams)"
}
