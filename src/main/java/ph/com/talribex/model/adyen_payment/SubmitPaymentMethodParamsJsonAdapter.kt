/*
 * Converts SubmitPaymentMethodParams to and from JSON. Every field except target_type must be
 * present, and a JSON null for any known key is rejected. fromJson collects values into local
 * nullables and tracks in mask0 whether target_type was seen. It then builds the result through
 * the ordinary constructor when target_type was read. Otherwise it uses a reflectively found
 * defaults constructor, cached in constructorRef after the first lookup. toJson writes all five
 * fields in declaration order.
 */
package ph.com.talribex.model.adyen_payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SubmitPaymentMethodParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SubmitPaymentMethodParams>() {

    /**
     * These positions are the indices that the when branches in fromJson switch on, so the order
     * here and there must stay in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "application_id",
        "target_id",
        "target_type",
        "payment_session_id",
        "payment_method"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        setOf(),
        "application_id"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        setOf(),
        "target_type"
    )

    private val paymentMethodParamsAdapter: JsonAdapter<PaymentMethodParams> = moshi.adapter(
        PaymentMethodParams::class.java,
        setOf(),
        "payment_method"
    )

    @Volatile
    private var constructorRef: Constructor<SubmitPaymentMethodParams>? = null

    override fun fromJson(reader: JsonReader): SubmitPaymentMethodParams {
        var application_id: String? = null
        var target_id: String? = null
        // Starts at 0 rather than null because the defaults constructor takes a primitive int.
        // When the key is absent, this 0 is passed but ignored, because bit 2 of mask0 makes that
        // constructor use 101.
        var target_type: Int? = 0
        var payment_session_id: String? = null
        var payment_method: PaymentMethodParams? = null

        // Bit 2 is cleared once target_type has been read, so its default is not applied
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key is skipped together with its value. For a repeated known key, the
            // later value overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> application_id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("application_id", "application_id", reader)

                1 -> target_id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("target_id", "target_id", reader)

                2 -> {
                    target_type = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("target_type", "target_type", reader)
                    // Starting from -1, the first read of target_type turns mask0 into -5 (every
                    // bit but the one worth 4); further reads leave it at -5.
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }

                3 -> payment_session_id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("payment_session_id", "payment_session_id", reader)

                4 -> payment_method = paymentMethodParamsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("payment_method", "payment_method", reader)
            }
        }
        // Required keys that were never seen are still null here. Kotlin evaluates arguments left
        // to right, so the first missing one in declaration order is reported by missingProperty.
        reader.endObject()

        // mask0 can only be -1 or -5 here. Input with all five keys and target_type 7 gives -5 and
        // takes this branch with 7; the same input without target_type keeps -1 and goes through
        // the defaults path, giving 101.
        return if (mask0 == 0xFFFFFFFB.toInt()) {
            SubmitPaymentMethodParams(
                application_id = application_id ?: throw Util.missingProperty(
                    "application_id",
                    "application_id",
                    reader
                ),
                target_id = target_id ?: throw Util.missingProperty(
                    "target_id",
                    "target_id",
                    reader
                ),
                target_type = target_type!!,
                payment_session_id = payment_session_id ?: throw Util.missingProperty(
                    "payment_session_id",
                    "payment_session_id",
                    reader
                ),
                payment_method = payment_method ?: throw Util.missingProperty(
                    "payment_method",
                    "payment_method",
                    reader
                )
            )
        } else {
            // The synthetic defaults constructor fills in the fields whose mask bits are still set
            val constructor = constructorRef ?: SubmitPaymentMethodParams::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                PaymentMethodParams::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

            // The arguments follow the parameter list looked up above: the five fields, then
            // mask0, whose set bit 2 selects the default for target_type, then null for the marker
            // parameter.
            constructor.newInstance(
                application_id ?: throw Util.missingProperty(
                    "application_id",
                    "application_id",
                    reader
                ),
                target_id ?: throw Util.missingProperty(
                    "target_id",
                    "target_id",
                    reader
                ),
                target_type,
                payment_session_id ?: throw Util.missingProperty(
                    "payment_session_id",
                    "payment_session_id",
                    reader
                ),
                payment_method ?: throw Util.missingProperty(
                    "payment_method",
                    "payment_method",
                    reader
                ),
                mask0,
                null
            )
        }
    }

    /**
     * Writes target_type even when it holds the default 101, so the output always names all five
     * keys.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: SubmitPaymentMethodParams?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("application_id")
        stringAdapter.toJson(writer, value_.application_id)
        writer.name("target_id")
        stringAdapter.toJson(writer, value_.target_id)
        writer.name("target_type")
        intAdapter.toJson(writer, value_.target_type)
        writer.name("payment_session_id")
        stringAdapter.toJson(writer, value_.payment_session_id)
        writer.name("payment_method")
        paymentMethodParamsAdapter.toJson(writer, value_.payment_method)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(SubmitPaymentMethodParams)"
}
