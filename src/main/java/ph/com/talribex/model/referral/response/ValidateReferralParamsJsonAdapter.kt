/*
 * Converts ValidateReferralParams to and from JSON while keeping the Kotlin default values for
 * target_type and operator_name. fromJson records in a bit mask which of these defaulted
 * properties the input supplied. When both appear, it calls the normal constructor. Otherwise it
 * uses reflection to call Kotlin's defaults constructor, which takes the mask and fills in the
 * missing values. referral_code and target_id must be present and non-null, or decoding fails.
 */
package ph.com.talribex.model.referral.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ValidateReferralParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ValidateReferralParams>() {

    /**
     * Caches the reflective constructor once it is found. The volatile write makes it visible to
     * other threads, and two threads racing here at worst both look up the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ValidateReferralParams>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("referral_code",
            "target_id",
            "target_type",
            "operator_name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "referral_code")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "target_type")

    override fun toString(): String = "GeneratedJsonAdapter(ValidateReferralParams)"

    override fun fromJson(reader: JsonReader): ValidateReferralParams {
        var referralCode: String? = null
        var targetId: String? = null
        // Starts at 0 rather than null because the reflective call passes it to a primitive int
        // parameter. When target_type is absent, the mask makes the constructor ignore this 0 and
        // use the default.
        var targetType: Int? = 0
        var operatorName: String? = null
        reader.beginObject()
        // All bits start set, meaning every defaulted parameter is missing. Bit 2 stands for
        // target_type and bit 3 for operator_name, matching their parameter positions.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    referralCode = stringAdapter.fromJson(reader)
                    // A JSON null is an error even for a key that has a default; only an absent
                    // key lets the default apply.
                    if (referralCode == null) {
                        throw Util.unexpectedNull("referral_code", "referral_code", reader)
                    }
                }
                1 -> {
                    targetId = stringAdapter.fromJson(reader)
                    if (targetId == null) {
                        throw Util.unexpectedNull("target_id", "target_id", reader)
                    }
                }
                2 -> {
                    targetType = intAdapter.fromJson(reader)
                    if (targetType == null) {
                        throw Util.unexpectedNull("target_type", "target_type", reader)
                    }
                    mask0 = mask0 and 0x000004.inv()
                }
                3 -> {
                    operatorName = stringAdapter.fromJson(reader)
                    if (operatorName == null) {
                        throw Util.unexpectedNull("operator_name", "operator_name", reader)
                    }
                    mask0 = mask0 and 0x000008.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing both bits turns -1 into 0xfffffff3. If only target_type was read, the mask is
        // 0xfffffffb, so the else branch runs with bit 3 still set and operator_name takes its
        // default.
        if (mask0 == 0xfffffff3.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ValidateReferralParams(
                    referral_code = referralCode ?: throw Util.missingProperty("referral_code", "referral_code", reader),
                    target_id = targetId ?: throw Util.missingProperty("target_id", "target_id", reader),
                    target_type = targetType as Int,
                    operator_name = operatorName as String
            )
        } else {
            // Some parameters with default values are unset, use the constructor with the default value mask
            val constructorRef = this.constructorRef ?: ValidateReferralParams::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.java, String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing mask and null marker match the defaults constructor's signature.
            // operatorName may still be null here, which works because its set bit tells the
            // constructor to replace it.
            return constructorRef.newInstance(
                    referralCode ?: throw Util.missingProperty("referral_code", "referral_code", reader),
                    targetId ?: throw Util.missingProperty("target_id", "target_id", reader),
                    targetType,
                    operatorName,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ValidateReferralParams?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All four keys are always written, including values that came from defaults.
        writer.beginObject()
        writer.name("referral_code")
        stringAdapter.toJson(writer, value_.referral_code)
        writer.name("target_id")
        stringAdapter.toJson(writer, value_.target_id)
        writer.name("target_type")
        intAdapter.toJson(writer, value_.target_type)
        writer.name("operator_name")
        stringAdapter.toJson(writer, value_.operator_name)
        writer.endObject()
    }
}
