/*
 * Reads and writes CreateUpdateEmailOtpProperties as a JSON object with one path key. fromJson
 * uses a one-bit mask to record whether path appeared. If it did, the object is built directly.
 * Otherwise the default-arguments constructor is looked up by reflection once, cached in a
 * volatile field, and left to supply the declared default path.
 */
package ph.com.talribex.model.sim.update_email_otp.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class CreateUpdateEmailOtpPropertiesJsonAdapter(moshi: Moshi) : JsonAdapter<CreateUpdateEmailOtpProperties>() {
    private val options: JsonReader.Options = JsonReader.Options.of("path")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "path")

    @Volatile
    private var constructorRef: Constructor<CreateUpdateEmailOtpProperties>? = null

    override fun fromJson(reader: JsonReader): CreateUpdateEmailOtpProperties {
        var path: String? = null
        // A cleared bit marks a parameter with a default value that was present in the JSON.
        var mask: Int = -1
        reader.beginObject()

        while (reader.hasNext()) {
            // Index 0 is the only known name; any other key falls to -1 and is skipped with its
            // value.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A path that is present but null throws instead of falling back to the
                    // default.
                    path = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("path", "path", reader)
                    mask = mask and 1.inv()
                }
            }
        }
        reader.endObject()

        // -2 is -1 with bit 0 cleared, so it holds only when path was read.
        return if (mask == -2) {
            CreateUpdateEmailOtpProperties(path as String)
        } else {
            // The path is missing, so the synthetic default-arguments constructor is used.
            var localConstructor = this.constructorRef
            if (localConstructor == null) {
                localConstructor = CreateUpdateEmailOtpProperties::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }

            // Example: for {} the mask stays -1 and path is null, so the constructor substitutes
            // the declared default; the last null fills the marker slot.
            val args: Array<Any?> = arrayOf(path, mask, null)

            localConstructor!!.newInstance(*args)
        }
    }

    override fun toJson(writer: JsonWriter, value_: CreateUpdateEmailOtpProperties?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("path")
        stringAdapter.toJson(writer, value_.path)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CreateUpdateEmailOtpProperties)"
    }
}
