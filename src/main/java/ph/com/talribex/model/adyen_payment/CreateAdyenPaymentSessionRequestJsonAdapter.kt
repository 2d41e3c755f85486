/*
 * Reads and writes CreateAdyenPaymentSessionRequest as a JSON object through Moshi, handing each
 * field's value to a nested adapter obtained from the Moshi instance. fromJson matches keys by
 * their position in options and records in a bit mask which defaulted fields appeared. After the
 * object closes, it calls either the primary constructor or a defaults-aware constructor that is
 * found by reflection and cached in constructorRef. toJson writes all five fields in a fixed
 * order. The options order, the when branches and the mask bits must stay aligned.
 */
package ph.com.talribex.model.adyen_payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CreateAdyenPaymentSessionRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CreateAdyenPaymentSessionRequest>() {
    /**
     * selectName returns the index of a key in this list, so indices 0 to 4 must match the when
     * branches in fromJson; reordering one without the other assigns values to the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "paymentType",
            "currency",
            "countryCode",
            "paymentInformation",
            "settlementInformation",
        )

    /**
     * One adapter serves paymentType, currency and countryCode; the name argument is only used by
     * Moshi in error messages.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "paymentType",
        )

    private val adyenPaymentInformationAdapter: JsonAdapter<AdyenPaymentInformation> =
        moshi.adapter(
            AdyenPaymentInformation::class.java,
            emptySet(),
            "paymentInformation",
        )

    /**
     * The element type is built with Types.newParameterizedType so Moshi resolves
     * List<SettlementInformation> rather than a raw List.
     */
    private val listOfSettlementInformationAdapter: JsonAdapter<List<SettlementInformation>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, SettlementInformation::class.java),
            emptySet(),
            "settlementInformation",
        )

    @Volatile
    private var constructorRef: Constructor<CreateAdyenPaymentSessionRequest>? = null

    @Suppress("NewApi")
    override fun fromJson(reader: JsonReader): CreateAdyenPaymentSessionRequest {
        var constructorRef = this.constructorRef

        var paymentType: String? = null
        var currency: String? = null
        var countryCode: String? = null
        var paymentInformation: AdyenPaymentInformation? = null
        var settlementInformation: List<SettlementInformation>? = null
        // All bits start set; bit 1 (value 2) is cleared when currency is read and bit 2 (value 4)
        // when countryCode is read, so a set bit means that parameter still needs its default.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Duplicate keys are not rejected: a later value overwrites an earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed together with their values so the reader stays
                    // positioned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null throws here, whereas an absent key is only reported
                    // after the object closes.
                    paymentType =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "paymentType",
                            "paymentType",
                            reader,
                        )
                }

                1 -> {
                    currency =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "currency",
                            "currency",
                            reader,
                        )
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    countryCode =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "countryCode",
                            "countryCode",
                            reader,
                        )
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    paymentInformation =
                        adyenPaymentInformationAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "paymentInformation",
                            "paymentInformation",
                            reader,
                        )
                }

                4 -> {
                    settlementInformation =
                        listOfSettlementInformationAdapter.fromJson(
                            reader,
                        ) ?: throw Util.unexpectedNull(
                            "settlementInformation",
                            "settlementInformation",
                            reader,
                        )
                }
            }
        }
        reader.endObject()
        // When both defaulted fields are seen, -1 with bits 2 and 4 cleared gives -7, so the
        // primary constructor can be called and the casts of currency and countryCode cannot fail.
        // Example: only currency present leaves mask0 at -3, which takes the else branch.
        if (mask0 == -7) {
            return CreateAdyenPaymentSessionRequest(
                paymentType =
                    paymentType ?: throw Util.missingProperty(
                        "paymentType",
                        "paymentType",
                        reader,
                    ),
                currency = currency as String,
                countryCode = countryCode as String,
                paymentInformation = paymentInformation ?: throw Util.missingProperty("paymentInformation", "paymentInformation", reader),
                settlementInformation =
                    settlementInformation ?: throw Util.missingProperty(
                        "settlementInformation",
                        "settlementInformation",
                        reader,
                    ),
            )
        } else {
            // Defaults for the fields not read are filled in by the synthetic constructor
            val localConstructor = constructorRef
            return if (localConstructor == null) {
                // The signature is the five properties plus an int mask and a marker; if it does
                // not match, getDeclaredConstructor throws NoSuchMethodException.
                val localConstructorRef =
                    CreateAdyenPaymentSessionRequest::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        AdyenPaymentInformation::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
                // currency and countryCode may be null here; the mask tells the constructor to
                // replace them with PHP and PH.
                localConstructorRef.newInstance(
                    paymentType ?: throw Util.missingProperty("paymentType", "paymentType", reader),
                    currency,
                    countryCode,
                    paymentInformation ?: throw Util.missingProperty("paymentInformation", "paymentInformation", reader),
                    settlementInformation ?: throw Util.missingProperty("settlementInformation", "settlementInformation", reader),
                    mask0,
                    null,
                )
            } else {
                localConstructor.newInstance(
                    paymentType ?: throw Util.missingProperty(
                        "paymentType",
                        "paymentType",
                        reader,
                    ),
                    currency,
                    countryCode,
                    paymentInformation ?: throw Util.missingProperty("paymentInformation", "paymentInformation", reader),
                    settlementInformation ?: throw Util.missingProperty("settlementInformation", "settlementInformation", reader),
                    mask0,
                    null,
                )
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CreateAdyenPaymentSessionRequest?,
    ) {
        // A null request is refused instead of being written as JSON null; callers must wrap the
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Default values are written out rather than omitted, so the output always has all five
        // keys.
        writer.beginObject()
        writer.name("paymentType")
        stringAdapter.toJson(writer, value_.paymentType)
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.name("countryCode")
        stringAdapter.toJson(writer, value_.countryCode)
        writer.name("paymentInformation")
        adyenPaymentInformationAdapter.toJson(writer, value_.paymentInformation)
        writer.name("settlementInformation")
        listOfSettlementInformationAdapter.toJson(writer, value_.settlementInformation)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CreateAdyenPaymentSessionRequest)"
}
