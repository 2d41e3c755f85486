/*
 * Translates PaymentMethodParams to and from a JSON object whose keys match the property names
 * exactly. One shared nullable String adapter handles every field, so fromJson never throws for a
 * missing or null value. Each of the seven locals starts as null and is filled only when
 * selectName matches its key. Unknown keys are skipped, and the object is built after endObject.
 * toJson writes all seven keys in declaration order and hands null values to the same adapter.
 */
package ph.com.talribex.model.adyen_payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PaymentMethodParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentMethodParams>() {
    public override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter").append('(').append("PaymentMethodParams")
        append(')')
    }

    /**
     * selectName returns a position in this list, so the 0 to 6 branches in fromJson depend on
     * this exact order; inserting a name shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type",
        "encryptedCardNumber", "encryptedExpiryMonth", "encryptedExpiryYear",
        "encryptedSecurityCode", "holderName", "brand")

    /**
     * Although it is requested under the name "type", this one adapter decodes and encodes all
     * seven fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "type")

    public override fun fromJson(reader: JsonReader): PaymentMethodParams {
        reader.beginObject()
        var type: String? = null
        var encryptedCardNumber: String? = null
        var encryptedExpiryMonth: String? = null
        var encryptedExpiryYear: String? = null
        var encryptedSecurityCode: String? = null
        var holderName: String? = null
        var brand: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown property: skip its name and value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> type = nullableStringAdapter.fromJson(reader)
                1 -> encryptedCardNumber = nullableStringAdapter.fromJson(reader)
                2 -> encryptedExpiryMonth = nullableStringAdapter.fromJson(reader)
                3 -> encryptedExpiryYear = nullableStringAdapter.fromJson(reader)
                4 -> encryptedSecurityCode = nullableStringAdapter.fromJson(reader)
                5 -> holderName = nullableStringAdapter.fromJson(reader)
                6 -> brand = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // For example, {"brand":"x","foo":1} yields brand = "x" and six null fields, and "foo" is
        // skipped.
        return PaymentMethodParams(type, encryptedCardNumber, encryptedExpiryMonth,
            encryptedExpiryYear, encryptedSecurityCode, holderName, brand)
    }

    public override fun toJson(writer: JsonWriter, value_: PaymentMethodParams?) {
        // A null root value is refused rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("encryptedCardNumber")
        nullableStringAdapter.toJson(writer, value_.encryptedCardNumber)
        writer.name("encryptedExpiryMonth")
        nullableStringAdapter.toJson(writer, value_.encryptedExpiryMonth)
        writer.name("encryptedExpiryYear")
        nullableStringAdapter.toJson(writer, value_.encryptedExpiryYear)
        writer.name("encryptedSecurityCode")
        nullableStringAdapter.toJson(writer, value_.encryptedSecurityCode)
        writer.name("holderName")
        nullableStringAdapter.toJson(writer, value_.holderName)
        writer.name("brand")
        nullableStringAdapter.toJson(writer, value_.brand)
        writer.endObject()
    }
}
