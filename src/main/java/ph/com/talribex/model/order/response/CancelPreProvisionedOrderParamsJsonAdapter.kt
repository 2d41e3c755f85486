/*
 * Converts CancelPreProvisionedOrderParams to and from JSON objects with Moshi. fromJson matches
 * each key to an index through options and reads its value with a per-type delegate adapter. It
 * skips unknown keys and throws as soon as a non-nullable field holds JSON null. A bitmask records
 * whether target_type was read. If it was, the primary constructor runs directly; if not, the
 * Kotlin defaults constructor is found by reflection, cached in constructorRef, and given the mask
 * so target_type gets its default. toJson writes the four fields in declaration order.
 */
package ph.com.talribex.model.order.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CancelPreProvisionedOrderParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CancelPreProvisionedOrderParams>() {
    /**
     * Key order fixes the indices selectName returns: 0 target_id, 1 target_type, 2 order_id, 3
     * transaction_id, and -1 for any other key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("target_id", "target_type", "order_id", "transaction_id")

    /**
     * One adapter serves both target_id and order_id.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "target_id")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "target_type")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "transaction_id")

    /**
     * Volatile makes a constructor cached by one thread visible to others; a race only repeats the
     * lookup and stores an equal constructor.
     */
    @Volatile
    private var constructorRef: Constructor<CancelPreProvisionedOrderParams>? = null

    override fun toString(): String = "GeneratedJsonAdapter(CancelPreProvisionedOrderParams)"

    override fun fromJson(reader: JsonReader): CancelPreProvisionedOrderParams {
        var targetId: String? = null
        // Starts at 0 rather than null so a primitive can be passed to the defaults constructor;
        // that value is ignored while the mask bit stays set.
        var targetType: Int? = 0
        var orderId: String? = null
        // A cleared bit marks a parameter that was read and needs no default value
        var constructorMask = -1
        var transaction_id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both name and value must be consumed so the reader stays positioned on the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    targetId = stringAdapter.fromJson(reader)
                    // An explicit JSON null fails here, while a key that never appears is caught
                    // after the loop by missingProperty.
                    if (targetId == null) {
                        throw Util.unexpectedNull("target_id", "target_id", reader)
                    }
                }

                1 -> {
                    targetType = intAdapter.fromJson(reader)
                    if (targetType == null) {
                        throw Util.unexpectedNull("target_type", "target_type", reader)
                    }
                    // -3 is all ones except bit 1, which is target_type's parameter position; e.g.
                    // -1 and -3 gives -3.
                    constructorMask = constructorMask and -3
                }

                2 -> {
                    orderId = stringAdapter.fromJson(reader)
                    if (orderId == null) {
                        throw Util.unexpectedNull("order_id", "order_id", reader)
                    }
                }

                3 -> {
                    // Null is allowed, and an absent key also leaves transaction_id null.
                    transaction_id = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // The mask equals -3 only after target_type was read, so no default is needed; e.g.
        // {"target_id":"a","target_type":5,"order_id":"b"} takes this path with transaction_id
        // null.
        if (constructorMask == -3) {
            @Suppress("UNCHECKED_CAST")
            return CancelPreProvisionedOrderParams(
                target_id = targetId ?: throw Util.missingProperty(
                    "target_id",
                    "target_id",
                    reader
                ),
                target_type = targetType as Int,
                order_id = orderId ?: throw Util.missingProperty("order_id", "order_id", reader),
                transaction_id = transaction_id
            )
        }
        val localConstructor: Constructor<CancelPreProvisionedOrderParams>? =
            this.constructorRef
        // The parameter types match the Kotlin-generated defaults constructor: the four fields, an
        // int mask, then the marker type that sets it apart from the primary constructor.
        val constructor = localConstructor ?: CancelPreProvisionedOrderParams::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructorRef = it
            }
        // With mask -1 the constructor ignores the 0 passed for target_type and uses 2; e.g. JSON
        // without target_type yields target_type 2, while a missing id still throws.
        return constructor.newInstance(
            targetId ?: throw Util.missingProperty("target_id", "target_id", reader),
            targetType,
            orderId ?: throw Util.missingProperty("order_id", "order_id", reader),
            transaction_id,
            constructorMask,
            null
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CancelPreProvisionedOrderParams?
    ) {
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
        writer.name("transaction_id")
        nullableStringAdapter.toJson(writer, value_.transaction_id)
        writer.endObject()
    }
}
