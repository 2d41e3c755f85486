/*
 * Reads and writes CheckSimRegistrationStatusResponse as a JSON object with one key,
 * is_registered, through a nullable Int adapter. A bitmask records whether the key appeared. That
 * decides between the primary constructor and a cached reflective one that supplies the default.
 */
package ph.com.talribex.model.sim.update_email_otp.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CheckSimRegistrationStatusResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CheckSimRegistrationStatusResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("is_registered")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "is_registered"
    )

    @Volatile
    private var constructorRef: Constructor<CheckSimRegistrationStatusResponse>? = null

    override fun fromJson(reader: JsonReader): CheckSimRegistrationStatusResponse {
        var is_registered: Int? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    is_registered = nullableIntAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null
                    // stays null while a missing key gets the default 0.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All defaulted fields were present: call the primary constructor directly.
        if (mask0 == 0xfffffffe.toInt()) {
            return CheckSimRegistrationStatusResponse(is_registered)
        }
        // Example: for {} mask0 stays at -1 with bit 0 set, so this constructor replaces the null
        // is_registered with 0.
        val localConstructor: Constructor<CheckSimRegistrationStatusResponse> = this.constructorRef ?:
                CheckSimRegistrationStatusResponse::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        return localConstructor.newInstance(
            is_registered,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: CheckSimRegistrationStatusResponse?) {
        // A null value is rejected here; wrapping the adapter with nullSafe() handles null before
        // this point.
        requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("is_registered")
        nullableIntAdapter.toJson(writer, value_.is_registered)
        writer.endObject()
    }

    /**
     * 56 is 21 for the prefix, plus 34 for the class name, plus 1 for the parenthesis.
     */
    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("CheckSimRegistrationStatusResponse").append(')')
    }
}
