/*
 * Reads and writes GetBalancesParams JSON. On reading, target_id is required, and an explicit null
 * for any of the three keys is rejected. Whether each defaulted field appeared is tracked in a bit
 * mask. When both defaulted fields are present, the primary constructor is called directly.
 * Otherwise the Kotlin synthetic defaults constructor is found by reflection, cached, and given
 * the mask so that missing fields take their declared defaults.
 */
package ph.com.talribex.model.balance

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetBalancesParamsJsonAdapter(moshi: Moshi) : JsonAdapter<GetBalancesParams>() {
    /**
     * Volatile makes a constructor cached by one thread visible to others; a race between threads
     * only repeats the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<GetBalancesParams>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("target_id", "target_type", "ignore_inactive")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "target_id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "target_type")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "ignore_inactive")


    override fun fromJson(reader: JsonReader): GetBalancesParams {
        // These placeholders are not the declared defaults; they reach only the synthetic
        // constructor, which replaces them whenever the matching mask bit is still set.
        var target_type: Int? = 0
        var ignore_inactive: Boolean? = false

        var targetId: String? = null

        reader.beginObject()
        // All bits start set. Bit value 2 stands for a missing target_type, and bit value 4 for a
        // missing ignore_inactive; each bit is cleared when its key is read.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    targetId = stringAdapter.fromJson(reader)

                    if (targetId == null) {
                        throw Util.unexpectedNull("target_id", "target_id", reader)
                    }
                }
                1 -> {
                    target_type = intAdapter.fromJson(reader)
                    if (target_type == null) {
                        throw Util.unexpectedNull("target_type", "target_type", reader)
                    }
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    ignore_inactive = booleanAdapter.fromJson(reader)

                    if (ignore_inactive == null) {
                        throw Util.unexpectedNull("ignore_inactive", "ignore_inactive", reader)
                    }
                    mask0 = mask0 and 4.inv()
                }

            }
        }
        reader.endObject()
        // -7 equals -1 with bits 2 and 4 cleared, meaning both defaulted keys were present. If
        // only target_type appeared, the mask is -1 and not 2, which is -3, so the reflective
        // branch runs.
        if (mask0 == -7) {
            if (targetId == null) {
                throw Util.missingProperty("target_id", "target_id", reader)
            }
            // The non-null assertions hold because each branch that sets these values throws on
            // null.
            return GetBalancesParams(targetId!!, target_type!!, ignore_inactive!!)
        } else {
            // Fall back to the synthetic constructor so the declared defaults apply to missing fields
            var constructorRef: Constructor<GetBalancesParams>? = this.constructorRef
            if (constructorRef == null) {
                // The synthetic constructor takes the three properties, then the int mask, then a
                // marker parameter that keeps its signature distinct.
                constructorRef = GetBalancesParams::class.java.getDeclaredConstructor(String::class.java, Int::class.java, Boolean::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructorRef
            }
            // target_id is still required on this path; null is passed for the marker argument.
            return constructorRef.newInstance(targetId ?: throw Util.missingProperty("target_id", "target_id", reader), target_type, ignore_inactive, mask0, null)
        }

    }

    override fun toJson(writer: JsonWriter, value: GetBalancesParams?) {
        // Writing a null root value is refused; callers needing that must use nullSafe.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("target_id")
        stringAdapter.toJson(writer, value.target_id)

        writer.name("target_type")
        intAdapter.toJson(writer, value.target_type)

        writer.name("ignore_inactive")
        booleanAdapter.toJson(writer, value.ignore_inactive)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GetBalancesParams)"

}
