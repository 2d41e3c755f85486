/*
 * Converts GetRaffleTicketsParams to and from a JSON object with the keys target_id, target_type
 * and order_id. fromJson requires a non-null target_id, rejects a null target_type, and records in
 * a bitmask which defaulted keys it read. If both were read it uses the primary constructor.
 * Otherwise it uses a default-argument constructor, found by reflection and cached after first
 * use, which receives the mask so that missing keys get their defaults.
 */
package ph.com.talribex.model.raffle

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

/**
 * Class to read and write a [GetRaffleTicketsParams] model
 */
class GetRaffleTicketsParamsJsonAdapter(moshi: Moshi) : JsonAdapter<GetRaffleTicketsParams>() {

    /**
     * Positions map to the when branches: 0 target_id, 1 target_type, 2 order_id.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "target_id", "target_type", "order_id"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "target_id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "target_type")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "order_id")

    @Volatile
    private var constructorRef: Constructor<GetRaffleTicketsParams>? = null

    override fun fromJson(reader: JsonReader): GetRaffleTicketsParams {
        var mask = -1

        var target_id: String? = null
        // Starts at 0 rather than null so the reflective call below has a value for the primitive
        // int parameter even when the key is absent; the constructor then ignores it because bit
        // 0x2 is still set.
        var target_type: Int? = 0
        var order_id: String? = null

        reader.beginObject()

        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    target_id = stringAdapter.fromJson(reader)
                    if (target_id == null) {
                        throw unexpectedNull("target_id", "target_id", reader)
                    }
                }

                1 -> {
                    target_type = intAdapter.fromJson(reader)
                    if (target_type == null) {
                        throw unexpectedNull("target_type", "target_type", reader)
                    }
                    // 0xfffffffd is ~0x2, which clears the bit for target_type, the parameter at
                    // index 1.
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    order_id = nullableStringAdapter.fromJson(reader)
                    // 0xfffffffb is ~0x4, which clears the bit for order_id, the parameter at
                    // index 2.
                    mask = mask and 0xfffffffb.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // 0xfffffff9 means both bits were cleared. Example: {"target_id":"a"} leaves the mask at
        // -1, so the else branch builds the object with target_type 2 and order_id null.
        return if (mask == 0xfffffff9.toInt()) {
            GetRaffleTicketsParams(
                target_id = target_id ?: throw missingProperty("target_id", "target_id", reader),
                target_type = target_type!!,
                order_id = order_id
            )
        } else {
            val localConstructor: Constructor<GetRaffleTicketsParams> = this.constructorRef ?: GetRaffleTicketsParams::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            localConstructor.newInstance(
                target_id ?: throw missingProperty("target_id", "target_id", reader),
                target_type,
                order_id,
                mask,
                null
            )
        }
    }

    /**
     * A null value_ is rejected, so wrap the adapter with nullSafe() to allow it; target_type is
     * written as a JSON number.
     */
    override fun toJson(writer: JsonWriter, value_: GetRaffleTicketsParams?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("target_id")
        stringAdapter.toJson(
            writer,
            value_.target_id
        )
        writer.name("target_type")
        intAdapter.toJson(
            writer,
            value_.target_type
        )
        writer.name("order_id")
        nullableStringAdapter.toJson(
            writer,
            value_.order_id
        )
        writer.endObject()
    }

    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(")
        append("GetRaffleTicketsParams")
        append(')')
    }
}
