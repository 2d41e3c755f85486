/*
 * Converts PortInEligibilityApplicationParams to and from JSON with Moshi, reading every key
 * through one shared String adapter and one UserInfo adapter. fromJson gathers values into locals.
 * It fails at once on an explicit null and, after the object ends, on any of the five required
 * keys being absent. It then builds the object through the primary constructor, or through
 * Kotlin's default-argument constructor when operator_name was absent, so the declared default
 * applies. toJson writes all six keys in declaration order.
 */
package ph.com.talribex.model.porting.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

class PortInEligibilityApplicationParamsJsonAdapter(
        moshi: Moshi
) : JsonAdapter<PortInEligibilityApplicationParams>() {
    /**
     * Key order fixes the indexes selectName returns, from otp_certificate at 0 to operator_name
     * at 5, matching the when branches in fromJson; reordering here without reordering those
     * branches would send values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("otp_certificate", "usc", "msisdn", "email",
            "user_info", "operator_name")

    /**
     * This adapter is reused for all five string keys, not only otp_certificate.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "otp_certificate")

    /**
     * Resolved once when the adapter is built, so the Moshi instance must be able to supply a
     * UserInfo adapter at that point.
     */
    private val userInfoAdapter: JsonAdapter<UserInfo> = moshi.adapter(UserInfo::class.java,
        emptySet(), "user_info")

    @Volatile
    private var constructorRef: Constructor<PortInEligibilityApplicationParams>? = null

    override fun toString(): String = buildString(92) { append("GeneratedJsonAdapter(").append("PortInEligibilityApplicationParams").append(')') }

    override fun fromJson(reader: JsonReader): PortInEligibilityApplicationParams {
        var otpCertificate: String? = null
        var usc: String? = null
        var msisdn: String? = null
        var email: String? = null
        var userInfo: UserInfo? = null
        var operatorName: String? = null
        // One bit per constructor parameter, all set at the start (-1); only bit 5 (0x20,
        // operator_name, the sole defaulted parameter) is ever cleared, and a set bit tells the
        // default-argument constructor to use the default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice is read twice, and the later value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their whole value, including nested
                    // objects or arrays.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    otpCertificate = stringAdapter.fromJson(reader)
                    // An explicit JSON null fails here immediately, while an absent key is only
                    // reported after the whole object has been read.
                    if (otpCertificate == null) {
                        throw unexpectedNull("otp_certificate", "otp_certificate", reader)
                    }
                }
                1 -> {
                    usc = stringAdapter.fromJson(reader)
                    if (usc == null) {
                        throw unexpectedNull("usc", "usc", reader)
                    }
                }
                2 -> {
                    msisdn = stringAdapter.fromJson(reader)
                    if (msisdn == null) {
                        throw unexpectedNull("msisdn", "msisdn", reader)
                    }
                }
                3 -> {
                    email = stringAdapter.fromJson(reader)
                    if (email == null) {
                        throw unexpectedNull("email", "email", reader)
                    }
                }
                4 -> {
                    userInfo = userInfoAdapter.fromJson(reader)
                    if (userInfo == null) {
                        throw unexpectedNull("user_info", "user_info", reader)
                    }
                }
                5 -> {
                    operatorName = stringAdapter.fromJson(reader)
                    if (operatorName == null) {
                        throw unexpectedNull("operator_name", "operator_name", reader)
                    }

                    // value found, remove the mask for this property
                    mask0 = mask0 and 0x0000_0020.inv()
                }
            }
        }
        reader.endObject()
        // When operator_name was read, mask0 is -1 with bit 5 cleared, i.e. 0xFFFFFFDF (-33), so
        // every value came from JSON and the primary constructor is used; the cast to String holds
        // because the bit is cleared only after a non-null read.
        if (mask0 == 0x0000_0020.inv()) {
            return PortInEligibilityApplicationParams(
                otp_certificate = otpCertificate ?: throw missingProperty("otp_certificate", "otp_certificate", reader),
                usc = usc ?: throw missingProperty("usc", "usc", reader),
                msisdn = msisdn ?: throw missingProperty("msisdn", "msisdn", reader),
                email = email ?: throw missingProperty("email", "email", reader),
                user_info = userInfo ?: throw missingProperty("user_info", "user_info", reader),
                operator_name = operatorName as String,
            )
        } else {
            // Kotlin's synthetic constructor takes the six properties in declaration order, then
            // the int mask, then a marker parameter, and this lookup must list exactly those
            // types.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<PortInEligibilityApplicationParams> = this.constructorRef ?: PortInEligibilityApplicationParams::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, UserInfo::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Here operatorName is null and bit 5 is still set, so the constructor substitutes the
            // declared default; the trailing null fills the marker slot, and missing required keys
            // still throw before the constructor runs.
            return localConstructor.newInstance(
                otpCertificate ?: throw missingProperty("otp_certificate", "otp_certificate", reader),
                usc ?: throw missingProperty("usc", "usc", reader),
                msisdn ?: throw missingProperty("msisdn", "msisdn", reader),
                email ?: throw missingProperty("email", "email", reader),
                userInfo ?: throw missingProperty("user_info", "user_info", reader),
                operatorName,
                mask0,
                null
            )
        }
    }

    /**
     * Null is rejected rather than written as JSON null, so callers with nullable values need
     * nullSafe(); operator_name is written even when it holds its default.
     */
    override fun toJson(writer: JsonWriter, value_: PortInEligibilityApplicationParams?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("otp_certificate")
        stringAdapter.toJson(writer, value_.otp_certificate)
        writer.name("usc")
        stringAdapter.toJson(writer, value_.usc)
        writer.name("msisdn")
        stringAdapter.toJson(writer, value_.msisdn)
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("user_info")
        userInfoAdapter.toJson(writer, value_.user_info)
        writer.name("operator_name")
        stringAdapter.toJson(writer, value_.operator_name)
        writer.endObject()
    }
}
