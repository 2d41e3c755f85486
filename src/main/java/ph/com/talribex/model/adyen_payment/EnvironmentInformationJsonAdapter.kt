/*
 * Converts EnvironmentInformation to and from JSON objects with Moshi. fromJson reads fields in
 * any order, skips unknown names, and uses a bitmask to track which of the three defaulted
 * properties appeared. When all three appeared it calls the primary constructor; otherwise it
 * calls the defaults constructor so absent fields take their declared values. toJson writes the
 * three properties in declaration order.
 */
package ph.com.talribex.model.adyen_payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EnvironmentInformationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EnvironmentInformation>() {
    /**
     * selectName returns 0 to 2 for these names in this order, and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("orderTerminalType", "terminalType", "extendedInfo")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "orderTerminalType")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "extendedInfo")

    override fun toString(): String = "GeneratedJsonAdapter(EnvironmentInformation)"

    @Volatile
    private var constructorRef: Constructor<EnvironmentInformation>? = null

    override fun fromJson(reader: JsonReader): EnvironmentInformation {
        var orderTerminalType: String? = null
        var terminalType: String? = null
        var extendedInfo: String? = null
        // Each property read clears its bit; -8 means all three were present.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws here instead of falling back to the APP
                    // default.
                    orderTerminalType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderTerminalType", "orderTerminalType", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    terminalType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("terminalType", "terminalType", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    extendedInfo = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()
        // Example: JSON holding only terminalType clears the 2 bit, leaving mask0 = -3, so the
        // else branch fills orderTerminalType and extendedInfo from their defaults.
        if (mask0 == -8) {
            // The casts hold because the 1 and 2 bits are cleared only after non-null strings were
            // read.
            return EnvironmentInformation(
                orderTerminalType = orderTerminalType as String,
                terminalType = terminalType as String,
                extendedInfo = extendedInfo
            )
        } else {
            val localConstructor: Constructor<EnvironmentInformation> = this.constructorRef ?:
            EnvironmentInformation::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {this.constructorRef = it}

            // Properties that were not read are passed as null and then replaced, since their mask
            // bits stay set; the trailing null fills the marker slot.
            return localConstructor.newInstance(orderTerminalType, terminalType, extendedInfo, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: EnvironmentInformation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("orderTerminalType")
            stringAdapter.toJson(writer, value_.orderTerminalType)
            writer.name("terminalType")
            stringAdapter.toJson(writer, value_.terminalType)
            writer.name("extendedInfo")
            nullableStringAdapter.toJson(writer, value_.extendedInfo)
            writer.endObject()
            return
        }
    }
}
