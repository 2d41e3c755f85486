/*
 * Converts UpdateSecretParams to and from a JSON object with six fields using Moshi. fromJson
 * reads each known name into a local, skips unknown names, and records in a bitmask which of the
 * two defaulted int parameters appeared. If both appeared it calls the normal constructor;
 * otherwise it calls the Kotlin defaults constructor with that mask. The defaults constructor is
 * found by reflection once and kept in constructorRef for later calls. toJson always writes all
 * six fields in a fixed order.
 */
package ph.com.talribex.model.user.response

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateSecretParamsJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateSecretParams>() {
    /**
     * The order here sets the indices that selectName returns, so the when branches in fromJson
     * must keep matching positions 0 to 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "login_id",
            "login_type",
            "new_secret",
            "current_secret",
            "target_id",
            "target_type"
    )

    /**
     * The name argument is just the first field that uses it; this one adapter reads and writes
     * all four string fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "login_id")

    /**
     * Shared by login_type and target_type.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
            emptySet(), "login_type")

    /**
     * Volatile so a constructor stored by one thread is visible to others; if two threads both
     * miss, each looks up the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<UpdateSecretParams>? = null

    override fun fromJson(reader: JsonReader): UpdateSecretParams {
        var loginId: String? = null
        // Starts at 0 rather than null so a primitive can be passed to the defaults constructor,
        // which ignores it while the mask bit for this parameter stays set.
        var loginType: Int? = 0
        var newSecret: String? = null
        var currentSecret: String? = null
        var targetId: String? = null
        var targetType: Int? = 0
        // Bits are cleared for defaulted parameters that were present in the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names are consumed with their values so the reader stays aligned
                    // with the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null on a required field throws unexpectedNull; a repeated
                    // key simply overwrites the earlier value.
                    loginId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("login_id",
                            "login_id", reader)
                }
                1 -> {
                    loginType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("login_type",
                            "login_type", reader)
                    // Bit 1 matches login_type's position as the second constructor parameter.
                    mask = mask and 2.inv()
                }
                2 -> {
                    newSecret = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("new_secret",
                            "new_secret", reader)
                }
                3 -> {
                    currentSecret = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("current_secret",
                            "current_secret", reader)
                }
                4 -> {
                    targetId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target_id",
                            "target_id", reader)
                }
                5 -> {
                    targetType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target_type",
                            "target_type", reader)
                    // Bit 5 matches target_type's position as the sixth constructor parameter.
                    mask = mask and 0x20.inv()
                }
            }
        }
        reader.endObject()
        // Clearing bits 1 and 5 from -1 gives -1 - 2 - 32 = -35, so the direct path runs only when
        // both ints were read; JSON without target_type leaves mask at -3 and takes the reflective
        // path.
        @Suppress("UNCHECKED_CAST")
        if (mask == -35) {
            return UpdateSecretParams(
                loginId ?: throw Util.missingProperty("login_id", "login_id", reader),
                loginType!!,
                newSecret ?: throw Util.missingProperty("new_secret", "new_secret", reader),
                currentSecret ?: throw Util.missingProperty("current_secret", "current_secret", reader),
                targetId ?: throw Util.missingProperty("target_id", "target_id", reader),
                targetType!!
            )
        } else {
            // Use the synthetic defaults constructor so absent properties take their default values
            val localConstructor: Constructor<UpdateSecretParams> = this.constructorRef ?:
            UpdateSecretParams::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType!!, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // Stored on first use so later calls skip the reflective lookup.
                this.constructorRef = it
            }
            // Required strings are still checked here; mask tells the constructor which parameters
            // take defaults, and the trailing null fills the marker slot.
            return localConstructor.newInstance(
                loginId ?: throw Util.missingProperty("login_id", "login_id", reader),
                loginType,
                newSecret ?: throw Util.missingProperty("new_secret", "new_secret", reader),
                currentSecret ?: throw Util.missingProperty("current_secret", "current_secret", reader),
                targetId ?: throw Util.missingProperty("target_id", "target_id", reader),
                targetType,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: UpdateSecretParams?) {
        if (value_ == null) {
            // Nullable values must go through a nullSafe wrapper, which handles null before
            // reaching this adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written, including ones that hold their default values.
        writer.beginObject()
        writer.name("login_id")
        stringAdapter.toJson(writer, value_.login_id)
        writer.name("login_type")
        intAdapter.toJson(writer, value_.login_type)
        writer.name("new_secret")
        stringAdapter.toJson(writer, value_.new_secret)
        writer.name("current_secret")
        stringAdapter.toJson(writer, value_.current_secret)
        writer.name("target_id")
        stringAdapter.toJson(writer, value_.target_id)
        writer.name("target_type")
        intAdapter.toJson(writer, value_.target_type)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(UpdateSecretParams)"
    }
}
