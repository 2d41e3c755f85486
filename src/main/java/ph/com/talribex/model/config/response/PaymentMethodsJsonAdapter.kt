/*
 * Converts PaymentMethods to and from a JSON object with the keys gcash_enabled and
 * credit_debit_card_enabled. fromJson reads the keys into two local booleans and clears one mask
 * bit for each key it sees. The mask then picks either the plain constructor or a default-argument
 * constructor, which is found by reflection and cached in constructorRef. toJson writes both keys
 * back in a fixed order.
 */
package ph.com.talribex.model.config.response

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PaymentMethodsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentMethods>() {
    /**
     * The order here sets what selectName returns: 0 for gcash_enabled and 1 for
     * credit_debit_card_enabled.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("gcash_enabled", "credit_debit_card_enabled")

    /**
     * Both fields use this one primitive Boolean adapter.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType,
        emptySet(),"gcash_enabled")

    @Volatile
    private var constructorRef: Constructor<PaymentMethods>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PaymentMethods)"

    override fun fromJson(reader: JsonReader): PaymentMethods {
        var gcash_enabled = false
        var credit_debit_card_enabled = false
        // All bits start set. Bit 0 stands for gcash_enabled and bit 1 for
        // credit_debit_card_enabled, and a bit still set means that key was missing.
        var mask = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null result is rejected with an exception rather than kept as false.
                    gcash_enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "gcash_enabled", "gcash_enabled", reader
                    )
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    credit_debit_card_enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "credit_debit_card_enabled", "credit_debit_card_enabled", reader
                    )
                    mask = mask and 0xfffffffd.toInt()
                }
                -1 -> {
                    // selectName leaves an unknown name unread, so the name is skipped first and
                    // then its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with only gcash_enabled present the mask ends as 0xfffffffe, so the else path
        // runs and credit_debit_card_enabled gets its declared default.
        return if (mask == 0xfffffffc.toInt()) {
            PaymentMethods( gcash_enabled,  credit_debit_card_enabled)
        } else {
            // The trailing int takes the mask, and null fills the marker parameter.
            val localConstructor: Constructor<PaymentMethods> = this.constructorRef ?:
            PaymentMethods::class.java.getDeclaredConstructor(java.lang.Boolean.TYPE,
                java.lang.Boolean.TYPE, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            localConstructor.newInstance( gcash_enabled,
                credit_debit_card_enabled,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PaymentMethods?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gcash_enabled")
        booleanAdapter.toJson(writer, value_.gcash_enabled)
        writer.name("credit_debit_card_enabled")
        booleanAdapter.toJson(writer, value_.credit_debit_card_enabled)
        writer.endObject()
    }
}
