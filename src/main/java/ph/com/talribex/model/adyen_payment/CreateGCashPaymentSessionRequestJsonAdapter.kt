/*
 * Converts JSON objects to CreateGCashPaymentSessionRequest values and back with Moshi, handing
 * each property to a nested adapter built once in the constructor. Reading walks the object's keys
 * through a fixed option table, keeps the last value seen for each key, and rejects explicit
 * nulls. A bit mask records which of currency and countryCode arrived. When both did, the primary
 * constructor is called directly; otherwise a constructor found by reflection and cached in
 * constructorRef fills in the absent ones from their defaults. Writing always emits all five
 * properties in a fixed order.
 */
package ph.com.talribex.model.adyen_payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class CreateGCashPaymentSessionRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<CreateGCashPaymentSessionRequest>() {
    /**
     * selectName returns a key's index in this list, or -1 for any other key, so the order here
     * must match the branch numbers in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "paymentType", "currency", "countryCode", "paymentInformation", "settlementInformation"
    )

    /**
     * One String adapter serves paymentType, currency and countryCode.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "paymentType")

    private val gCashPaymentInformationAdapter: JsonAdapter<GCashPaymentInformation> =
            moshi.adapter(GCashPaymentInformation::class.java, emptySet(), "paymentInformation")

    /**
     * Built from a parameterized type so that each list element is read and written by the
     * SettlementInformation adapter.
     */
    private val listOfSettlementInformationAdapter: JsonAdapter<List<SettlementInformation>> =
            moshi.adapter(
                    Types.newParameterizedType(List::class.java, SettlementInformation::class.java),
                    emptySet(), "settlementInformation"
            )

    /**
     * Caches the reflective defaults constructor after its first lookup. It is volatile so that a
     * value stored by one thread is seen by others, and concurrent first calls each simply look it
     * up.
     */
    @Volatile
    private var constructorRef: Constructor<CreateGCashPaymentSessionRequest>? = null

    override fun fromJson(reader: JsonReader): CreateGCashPaymentSessionRequest {
        var paymentType: String? = null
        var currency: String? = null
        var countryCode: String? = null
        var paymentInformation: GCashPaymentInformation? = null
        var settlementInformation: List<SettlementInformation>? = null
        // All bits start set. Bit 1 (value 2) is cleared once currency is read, and bit 2 (value
        // 4) is cleared once countryCode is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    paymentType = stringAdapter.fromJson(reader)
                    // A key that is present with a JSON null fails here, whereas an absent
                    // required key fails later with missingProperty.
                    if (paymentType == null) {
                        throw Util.unexpectedNull(
                                "paymentType", "paymentType", reader
                        )
                    }
                }

                1 -> {
                    currency = stringAdapter.fromJson(reader)
                    if (currency == null) {
                        throw Util.unexpectedNull(
                                "currency", "currency", reader
                        )
                    }
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    countryCode = stringAdapter.fromJson(reader)
                    if (countryCode == null) {
                        throw Util.unexpectedNull(
                                "countryCode", "countryCode", reader
                        )
                    }
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    paymentInformation = gCashPaymentInformationAdapter.fromJson(reader)
                    if (paymentInformation == null) {
                        throw Util.unexpectedNull(
                                "paymentInformation", "paymentInformation", reader
                        )
                    }
                }

                4 -> {
                    settlementInformation = listOfSettlementInformationAdapter.fromJson(reader)
                    if (settlementInformation == null) {
                        throw Util.unexpectedNull(
                                "settlementInformation", "settlementInformation", reader
                        )
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are dropped along with their values so the reader stays aligned
                    // on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bits 2 and 4 cleared is -7, which means both optional strings were read and the
        // casts below cannot fail. For example, omitting countryCode leaves mask0 at -3 and takes
        // the other branch.
        if (mask0 == -7) {
            return CreateGCashPaymentSessionRequest(
                    paymentType = paymentType ?: throw Util.missingProperty(
                            "paymentType", "paymentType", reader
                    ),
                    currency = currency as String,
                    countryCode = countryCode as String,
                    paymentInformation = paymentInformation ?: throw Util.missingProperty(
                            "paymentInformation", "paymentInformation", reader
                    ),
                    settlementInformation =
                        settlementInformation ?: throw Util.missingProperty(
                                "settlementInformation", "settlementInformation", reader
                        )
            )
        } else {
            // The Kotlin synthetic constructor takes the five values plus the mask and a marker. A
            // still-set bit makes it substitute that parameter's default, so a null passed for
            // currency or countryCode there is ignored.
            val localConstructor: Constructor<CreateGCashPaymentSessionRequest> =
                constructorRef ?: CreateGCashPaymentSessionRequest::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        GCashPaymentInformation::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // Required properties are checked here too, so a missing one throws before any
            // instance is built.
            return localConstructor.newInstance(
                    paymentType ?: throw Util.missingProperty("paymentType", "paymentType", reader),
                    currency,
                    countryCode,
                    paymentInformation ?: throw Util.missingProperty(
                            "paymentInformation", "paymentInformation", reader
                    ),
                    settlementInformation ?: throw Util.missingProperty(
                            "settlementInformation", "settlementInformation", reader
                    ),
                    mask0,
                    /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CreateGCashPaymentSessionRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("paymentType")
        stringAdapter.toJson(writer, value_.paymentType)
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.name("countryCode")
        stringAdapter.toJson(writer, value_.countryCode)
        writer.name("paymentInformation")
        gCashPaymentInformationAdapter.toJson(writer, value_.paymentInformation)
        writer.name("settlementInformation")
        listOfSettlementInformationAdapter.toJson(writer, value_.settlementInformation)
        writer.endObject()
    }

    override fun toString(): String = buildString(64) {
        append("GeneratedJsonAdapter(").append("CreateGCashPaymentSessionRequest")
                .append(')')
    }
}
