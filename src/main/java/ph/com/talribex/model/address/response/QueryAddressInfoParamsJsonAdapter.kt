/*
 * Reads and writes QueryAddressInfoParams as a JSON object with the keys "address_type" and
 * "address_code". fromJson matches each name against options by index and records in the bit mask
 * mask0 whether address_code was seen. That mask chooses between the primary constructor and
 * Kotlin's synthetic defaults constructor, which is found by reflection the first time it is
 * needed and then cached in constructorRef. toJson always writes both keys in the same order.
 */
package ph.com.talribex.model.address.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class QueryAddressInfoParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<QueryAddressInfoParams>() {
    private val options: JsonReader.Options = JsonReader.Options.of("address_type", "address_code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "address_type"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "address_code"
    )

    /**
     * Volatile so that a constructor cached on one thread is visible to calls on other threads.
     */
    @Volatile
    private var constructorRef: Constructor<QueryAddressInfoParams>? = null

    override fun fromJson(reader: JsonReader): QueryAddressInfoParams {
        reader.beginObject()

        var address_type: String? = null
        var address_code: String? = null
        // Starts with all bits set; bit 1 stands for address_code, and a set bit tells the
        // defaults constructor to use that parameter's declared default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    address_type = stringAdapter.fromJson(reader)
                    // An explicit JSON null is rejected here; a key that is absent surfaces later
                    // as a missing property.
                    if (address_type == null) {
                        throw Util.unexpectedNull("address_type", "address_type", reader)
                    }
                }
                1 -> {
                    address_code = nullableStringAdapter.fromJson(reader)
                    // 0xfffffffd is -3 as an Int, so -1 and -3 gives -3: the key was present, even
                    // if its value was JSON null.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // All optional fields were present: call the primary constructor directly,
        // otherwise let the defaults constructor fill in the missing ones.
        if (mask0 == -3) {
            if (address_type == null) {
                throw Util.missingProperty("address_type", "address_type", reader)
            }
            return QueryAddressInfoParams(
                address_type = address_type,
                address_code = address_code)
        } else {
            // Example: {"address_type":"a"} leaves mask0 at -1, so this path runs; the trailing
            // null fills the DefaultConstructorMarker slot.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<QueryAddressInfoParams> =
                this.constructorRef ?: QueryAddressInfoParams::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java,
                    Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            val result: QueryAddressInfoParams = localConstructor.newInstance(
                address_type ?: throw Util.missingProperty("address_type", "address_type", reader),
                address_code,
                mask0,
                null
            )
            return result
        }
    }

    override fun toJson(writer: JsonWriter, value_: QueryAddressInfoParams?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("address_type")
        stringAdapter.toJson(writer, value_.address_type)
        writer.name("address_code")
        nullableStringAdapter.toJson(writer, value_.address_code)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(QueryAddressInfoParams)"
    }
}
