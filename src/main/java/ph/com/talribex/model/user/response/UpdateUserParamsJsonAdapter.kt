/*
 * Converts UpdateUserParams to and from a JSON object with eight fields using Moshi. fromJson
 * stores each known field in a local, skips unknown names, and clears mask bits for target_type
 * and nick_name, the two parameters with defaults, when they appear. With both present it calls
 * the primary constructor; otherwise it calls the reflective defaults constructor, cached in
 * constructorRef, passing the mask. Fields without defaults stay null when absent. toJson writes
 * all eight fields in a fixed order.
 */
package ph.com.talribex.model.user.response

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateUserParamsJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateUserParams>() {
    /**
     * Indices 0 to 7 follow the constructor parameter order, which is also what the mask bit
     * positions refer to.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("target_id", "target_type",
            "first_name", "last_name", "nick_name", "nationality", "gender", "birthday")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "target_id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
            emptySet(), "target_type")

    /**
     * Unlike stringAdapter, these accept JSON null and return null instead of throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "first_name")

    /**
     * Boxed Long because birthday is nullable.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
            moshi.adapter(Long::class.javaObjectType, emptySet(), "birthday")

    /**
     * Filled the first time the defaults path runs, then reused.
     */
    @Volatile
    private var constructorRef: Constructor<UpdateUserParams>? = null

    override fun fromJson(reader: JsonReader): UpdateUserParams {
        var targetId: String? = null
        // Placeholder 0; when target_type is absent, the defaults constructor ignores it and uses
        // the declared default 3.
        var targetType: Int? = 0
        var firstName: String? = null
        var lastName: String? = null
        var nickName: String? = null
        var nationality: String? = null
        var gender: String? = null
        var birthday: Long? = null
        // Bits are cleared for defaulted parameters that were present in the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    targetId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target_id",
                            "target_id", reader)
                }
                1 -> {
                    targetType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target_type",
                            "target_type", reader)
                    // Bit 1 matches target_type's position as the second parameter.
                    mask = mask and 2.inv()
                }
                // Absent and JSON null both leave null here; with no default, no mask bit is
                // involved.
                2 -> firstName = nullableStringAdapter.fromJson(reader)
                3 -> lastName = nullableStringAdapter.fromJson(reader)
                4 -> {
                    nickName = nullableStringAdapter.fromJson(reader)
                    // Bit 4 is cleared even for an explicit JSON null, so null is passed directly,
                    // matching the declared default anyway.
                    mask = mask and 0x10.inv()
                }
                5 -> nationality = nullableStringAdapter.fromJson(reader)
                6 -> gender = nullableStringAdapter.fromJson(reader)
                7 -> birthday = nullableLongAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // -1 - 2 - 16 = -19 means both target_type and nick_name were read; {"target_id":"a"}
        // leaves mask at -1, takes the reflective path, and gets target_type 3.
        @Suppress("UNCHECKED_CAST")
        if (mask == -19) {
            return UpdateUserParams(
                    target_id = targetId ?: throw Util.missingProperty("target_id", "target_id", reader),
                    target_type = targetType!!,
                    first_name = firstName,
                    last_name = lastName,
                    nick_name = nickName,
                    nationality = nationality,
                    gender = gender,
                    birthday = birthday
            )
        } else {
            // Use the synthetic defaults constructor so absent properties take their default values
            val localConstructor: Constructor<UpdateUserParams> = this.constructorRef ?:
            UpdateUserParams::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaPrimitiveType!!, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    Long::class.javaObjectType, Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // Cached so the lookup happens only once.
                this.constructorRef = it
            }
            // target_id is still required; mask selects the defaulted parameters and the trailing
            // null fills the marker slot.
            return localConstructor.newInstance(
                    targetId ?: throw Util.missingProperty("target_id", "target_id", reader),
                    targetType,
                    firstName,
                    lastName,
                    nickName,
                    nationality,
                    gender,
                    birthday,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: UpdateUserParams?) {
        if (value_ == null) {
            // Nullable values must go through a nullSafe wrapper before reaching this adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null fields are written through nullValue, so by default Moshi omits them unless the
        // writer has serializeNulls enabled.
        writer.beginObject()
        writer.name("target_id")
        stringAdapter.toJson(writer, value_.target_id)
        writer.name("target_type")
        intAdapter.toJson(writer, value_.target_type)
        writer.name("first_name")
        nullableStringAdapter.toJson(writer, value_.first_name)
        writer.name("last_name")
        nullableStringAdapter.toJson(writer, value_.last_name)
        writer.name("nick_name")
        nullableStringAdapter.toJson(writer, value_.nick_name)
        writer.name("nationality")
        nullableStringAdapter.toJson(writer, value_.nationality)
        writer.name("gender")
        nullableStringAdapter.toJson(writer, value_.gender)
        writer.name("birthday")
        nullableLongAdapter.toJson(writer, value_.birthday)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(UpdateUserParams)"
    }
}
