/*
 * Converts RegisterParams to and from JSON objects keyed by the snake_case property names. Reading
 * fills one local per key and tracks in a bit mask which defaulted properties (mfa_channel,
 * session_id, otp_certificate) appeared. If all three appeared it calls the plain constructor.
 * Otherwise it looks up the Kotlin defaults constructor once by reflection, caches it, and passes
 * the mask so absent properties take their declared defaults. Writing emits all eight keys in a
 * fixed order.
 */
package ph.com.talribex.model.auth.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RegisterParamsJsonAdapter(moshi: Moshi) : JsonAdapter<RegisterParams>() {
    /**
     * Index order here fixes the numbers selectName returns below, so 0 is login_id and 7 is
     * otp_certificate; reordering names means renumbering the when branches and mask bits.
     */
    private val  options: JsonReader.Options = JsonReader.Options.of("login_id", "login_secret", "device_id", "application_id", "user_properties", "mfa_channel", "session_id", "otp_certificate")
    private val  stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "login_id")
    private val  nullableUserPropertyAdapter: JsonAdapter<UserProperty?> =moshi.adapter(UserProperty::class.java, emptySet(), "user_properties")
    /**
     * Primitive int adapter, so a JSON null for mfa_channel gives null and the branch below
     * throws.
     */
    private val  intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "mfa_channel")
    private val  nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "session_id")

    /**
     * Caches the reflected defaults constructor; volatile so a value stored by one thread is seen
     * by others, and a race only repeats the lookup.
     */
    @Volatile
    private var  constructorRef: Constructor<RegisterParams>? = null

    override fun fromJson(reader: JsonReader):  RegisterParams  {
        // All bits start set, meaning "not supplied"; bit n stands for constructor parameter n, so
        // reading mfa_channel (parameter 5) clears 0x20, session_id 0x40, otp_certificate 0x80.
        var mask = -1
        reader.beginObject()
        // Starts at 0 like the declared default; the defaults constructor ignores it whenever bit
        // 0x20 is still set.
        var mfa_channel: Int? = 0
        var login_id : String? = null
        var login_secret : String? = null
        var device_id : String? = null
        var application_id : String? = null
        var session_id : String? = null
        var otp_certificate : String? = null
        var user_properties : UserProperty? = null

        while (reader.hasNext()) {
                when  (reader.selectName(options)) {
                    -1 -> {
                        // Keys not in options are skipped with their values, so extra fields never
                        // fail parsing.
                        reader.skipName()
                        reader.skipValue()
                    }
                    0 -> {
                        // An explicit JSON null for a required string throws here; a key absent
                        // altogether is caught later by missingProperty.
                        login_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("login_id", "login_id", reader)
                    }
                    1 -> {
                        login_secret = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("login_secret", "login_secret", reader)
                    }
                    2 -> {
                        device_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("device_id", "device_id", reader)
                    }
                    3 -> {
                        application_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("application_id", "application_id", reader)
                    }
                    4 -> {
                        // user_properties has no default, so it gets no mask bit and an absent key
                        // just leaves null.
                        user_properties = nullableUserPropertyAdapter.fromJson(reader)
                    }
                    5 -> {
                        mfa_channel = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mfa_channel", "mfa_channel", reader)
                        mask = mask and 0x20.inv()
                    }
                    6 -> {
                        session_id = nullableStringAdapter.fromJson(reader)
                        mask = mask and 0x40.inv()
                    }
                    7 -> {
                        otp_certificate = nullableStringAdapter.fromJson(reader)
                        mask = mask and 0x80.inv()
                    }
                }
        }

        reader.endObject()

        // Every property with a default value was present
        if (mask == -225) {
            // Reached when all three defaulted keys were read: -1 with 0x20, 0x40 and 0x80 cleared
            // is -1 - 224 = -225.
            return RegisterParams(
                login_id =  login_id ?: throw Util.missingProperty("login_id", "login_id", reader),
                 login_secret =  login_secret ?: throw Util.missingProperty("login_secret", "login_secret", reader),
                 device_id =  device_id ?: throw Util.missingProperty("device_id", "device_id", reader),
                application_id = application_id ?: throw Util.missingProperty("application_id", "application_id", reader),
                user_properties =  user_properties,
                mfa_channel =  mfa_channel!!,
                session_id = session_id,
                otp_certificate = otp_certificate,
            )
        }

        // Some defaulted properties were absent: use the synthetic defaults constructor with the mask
        val localConstructor: Constructor<RegisterParams> = this.constructorRef ?: RegisterParams::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            UserProperty::class.java,
            Int::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // The mask tells the defaults constructor which trailing parameters take their declared
        // defaults; e.g. with only mfa_channel absent the mask is -193, so mfa_channel becomes 0.
        // The final null fills the marker parameter.
        return localConstructor.newInstance(
            login_id ?: throw Util.missingProperty("login_id", "login_id", reader),
            login_secret ?: throw Util.missingProperty("login_secret", "login_secret", reader),
            device_id ?: throw Util.missingProperty("device_id", "device_id", reader),
            application_id ?: throw Util.missingProperty("application_id", "application_id", reader),
            user_properties,
            mfa_channel,
            session_id,
            otp_certificate,
            mask,
            null
        )
    }

    /**
     * Writes all eight names in declaration order; nullable values go to the nullable adapters
     * instead of being rejected.
     */
    override fun toJson(writer: JsonWriter, value_: RegisterParams?) {
        if (value_ == null) {
            // A null root value is refused; callers needing null support must wrap the adapter
            // with nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
    writer.beginObject()
    writer.name("login_id")
    stringAdapter.toJson(writer, value_.login_id)
    writer.name("login_secret")
    stringAdapter.toJson(writer, value_.login_secret)
    writer.name("device_id")
    stringAdapter.toJson(writer, value_.device_id)
    writer.name("application_id")
    stringAdapter.toJson(writer, value_.application_id)
    writer.name("user_properties")
    nullableUserPropertyAdapter.toJson(writer, value_.user_properties)
    writer.name("mfa_channel")
    intAdapter.toJson(writer, value_.mfa_channel)
    writer.name("session_id")
    nullableStringAdapter.toJson(writer, value_.session_id)
    writer.name("otp_certificate")
    nullableStringAdapter.toJson(writer, value_.otp_certificate)
        writer.endObject()
    }

    override fun toString(): String {
        // Fixed label shown when the adapter is printed.
        return "GeneratedJsonAdapter(RegisterParams)"
    }
}
