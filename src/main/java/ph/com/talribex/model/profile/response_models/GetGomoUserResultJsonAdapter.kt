/*
 * Converts GetGomoUserResult to and from a JSON object keyed name, sex, password, gomoNumber and
 * phoneNumber. fromJson reads keys in any order, skips unknown ones, requires gomoNumber, and
 * clears one bitmask bit for each optional key it reads. With all four optional keys present it
 * calls the primary constructor. Otherwise it calls a default-argument constructor, looked up once
 * by reflection and cached, and passes the mask so absent properties get their defaults.
 */
package ph.com.talribex.model.profile.response_models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

/**
 * Class to read and write a [GetGomoUserResult] model
 */
class GetGomoUserResultJsonAdapter(moshi: Moshi) : JsonAdapter<GetGomoUserResult>() {

    /**
     * Order matters: selectName returns the index in this list, 0 for name through 4 for
     * phoneNumber, and the when in fromJson matches on it; unknown keys give -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name", "sex", "password", "gomoNumber", "phoneNumber"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "gomoNumber")

    @Volatile
    private var constructorRef: Constructor<GetGomoUserResult>? = null

    override fun fromJson(reader: JsonReader): GetGomoUserResult {
        // Each optional key that is read clears its bit: 0x1 name, 0x2 sex, 0x4 password, 0x10
        // phoneNumber, while 0x8, gomoNumber's position, stays set.
        var mask = -1

        var name: String? = null
        var sex: String? = null
        var password: String? = null
        var gomoNumber: String? = null
        var phoneNumber: String? = null

        reader.beginObject()

        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    sex = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    password = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }

                // No mask bit is cleared for this required key; an explicit null fails here, and
                // an absent key fails at construction.
                3 -> {
                    gomoNumber = stringAdapter.fromJson(reader)
                    if (gomoNumber == null) {
                        throw unexpectedNull("gomoNumber", "gomoNumber", reader)
                    }
                }

                4 -> {
                    phoneNumber = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // 0xffffffe8 is -1 minus bits 0x1, 0x2, 0x4 and 0x10, so it matches only when all four
        // optional keys were read. With sex absent the mask ends at 0xffffffea and the else branch
        // runs.
        return if (mask == 0xffffffe8.toInt()) {
            GetGomoUserResult(
                name = name,
                sex = sex,
                password = password,
                gomoNumber = gomoNumber ?: throw missingProperty("gomoNumber", "gomoNumber", reader),
                phoneNumber = phoneNumber
            )
        } else {
            val localConstructor: Constructor<GetGomoUserResult> = this.constructorRef ?: GetGomoUserResult::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Set mask bits make the constructor apply defaults for those properties; the trailing
            // null fills the Kotlin marker parameter.
            localConstructor.newInstance(
                name, sex, password,
                gomoNumber ?: throw missingProperty("gomoNumber", "gomoNumber", reader), phoneNumber, mask, null
            )
        }
    }

    /**
     * A null value_ is rejected, so callers must wrap the adapter with nullSafe() to write null.
     */
    override fun toJson(writer: JsonWriter, value_: GetGomoUserResult?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(
            writer,
            value_.name
        )
        writer.name("sex")
        nullableStringAdapter.toJson(
            writer,
            value_.sex
        )
        writer.name("password")
        nullableStringAdapter.toJson(
            writer,
            value_.password
        )
        writer.name("gomoNumber")
        stringAdapter.toJson(
            writer,
            value_.gomoNumber
        )
        writer.name("phoneNumber")
        nullableStringAdapter.toJson(
            writer,
            value_.phoneNumber
        )
        writer.endObject()
    }

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(")
        append("GetGomoUserResult")
        append(')')
    }
}
