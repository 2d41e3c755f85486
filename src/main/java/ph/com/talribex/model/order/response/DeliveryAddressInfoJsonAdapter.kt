/*
 * Reads and writes DeliveryAddressInfo as a JSON object through Moshi. fromJson gathers each known
 * key into a local, throws when a required field is null or absent, and keeps a bit mask of which
 * defaulted fields (unit, village) were read. When both were read it calls the constructor
 * directly. Otherwise it reflectively calls the constructor variant that takes the mask and a
 * marker, which fills in Kotlin defaults for the fields whose bit is still set, and caches that
 * constructor in a volatile field. toJson writes all seven keys in declaration order.
 */
package ph.com.talribex.model.order.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DeliveryAddressInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeliveryAddressInfo>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("unit", "street", "city", "barangay_code", "village", "barangay", "province")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "unit")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "street")

    /**
     * Filled on first use; Volatile lets other threads see the stored reference, and a race only
     * repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<DeliveryAddressInfo>? = null

    override fun fromJson(reader: JsonReader): DeliveryAddressInfo {
        reader.beginObject()
        // Cleared bits mark the defaulted parameters (unit, village) that were present in the JSON
        var mask = -1
        var unit: String? = null
        var street: String? = null
        var city: String? = null
        var barangayCode: String? = null
        var village: String? = null
        var barangay: String? = null
        var province: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    unit = nullableStringAdapter.fromJson(reader)
                    // Bit 0 stands for unit, the first constructor parameter.
                    mask = mask and 1.inv()
                }
                // Required fields have no mask bit: an explicit null throws here, and absence is
                // reported when the object is built.
                1 -> street = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("street",
                    "street", reader)
                2 -> city = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("city", "city",
                    reader)
                3 -> barangayCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("barangay_code",
                    "barangay_code", reader)
                4 -> {
                    village = nullableStringAdapter.fromJson(reader)
                    // Bit 4 (0x10) stands for village, the fifth constructor parameter.
                    mask = mask and 0x10.inv()
                }
                5 -> barangay = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("barangay",
                    "barangay", reader)
                6 -> province = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("province",
                    "province", reader)
                -1 -> {
                    // Unknown keys are consumed in full so the loop stays aligned on the next
                    // name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bit 0 cleared is -2, and clearing bit 4 gives -18, so this matches only when
        // both unit and village were read and no default is needed.
        if (mask == -18) {
            return DeliveryAddressInfo(
                unit = unit,
                street = street ?: throw Util.missingProperty("street", "street", reader),
                city = city ?: throw Util.missingProperty("city", "city", reader),
                barangay_code = barangayCode ?: throw Util.missingProperty("barangay_code", "barangay_code",
                    reader),
                village = village,
                barangay = barangay ?: throw Util.missingProperty("barangay", "barangay", reader),
                province = province ?: throw Util.missingProperty("province", "province", reader)
            )
        }
        // The parameter types must match the seven String parameters followed by the int mask and
        // the marker, or the lookup fails.
        val localConstructor: Constructor<DeliveryAddressInfo> = this.constructorRef
            ?: DeliveryAddressInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // Example: JSON without village leaves the mask at -2; bit 4 is still set, so village
        // takes its default of null while unit keeps the value read. The trailing null fills the
        // marker parameter.
        return localConstructor.newInstance(
            unit,
            street ?: throw Util.missingProperty("street", "street", reader),
            city ?: throw Util.missingProperty("city", "city", reader),
            barangayCode ?: throw Util.missingProperty("barangay_code", "barangay_code", reader),
            village,
            barangay ?: throw Util.missingProperty("barangay", "barangay", reader),
            province ?: throw Util.missingProperty("province", "province", reader),
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: DeliveryAddressInfo?) {
        // Only non-null values are accepted; nullable use needs nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in this fixed order whatever order the input used.
        writer.beginObject()
        writer.name("unit")
        nullableStringAdapter.toJson(writer, value_.unit)
        writer.name("street")
        stringAdapter.toJson(writer, value_.street)
        writer.name("city")
        stringAdapter.toJson(writer, value_.city)
        writer.name("barangay_code")
        stringAdapter.toJson(writer, value_.barangay_code)
        writer.name("village")
        nullableStringAdapter.toJson(writer, value_.village)
        writer.name("barangay")
        stringAdapter.toJson(writer, value_.barangay)
        writer.name("province")
        stringAdapter.toJson(writer, value_.province)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DeliveryAddressInfo)"
}
