/*
 * Parses and writes GetUserInfoParams, requiring target_id and letting a missing target_type fall
 * back to the class default of 3. While reading, mask0 records which fields that have defaults
 * were absent. After the object ends, a complete read calls the primary constructor directly.
 * Otherwise the adapter calls a defaults constructor, found by reflection and cached in
 * constructorRef. Both fields are non-null, so a JSON null for either one throws.
 */
package ph.com.talribex.model.user.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetUserInfoParamsJsonAdapter(moshi: Moshi) : JsonAdapter<GetUserInfoParams>() {

    /**
     * Caches the reflected constructor across calls; concurrent first calls may each look it up,
     * and whichever result is stored last is kept.
     */
    @Volatile
    private var constructorRef: Constructor<GetUserInfoParams>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("target_id", "target_type")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "target_id")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "target_type")

    override fun fromJson(reader: JsonReader): GetUserInfoParams {
        var targetId: String? = null
        // The placeholder 0 matters only once target_type is read; the defaults constructor
        // ignores it while bit 1 of mask0 is set.
        var targetType = 0
        // Bit 1 stays set while target_type is absent, so the constructor default applies
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> targetId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("target_id", "target_id", reader)
                1 -> {
                    targetType = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("target_type", "target_type", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // Example: with target_type present, -1 and 0xfffffffd gives 0xfffffffd, so the primary
        // constructor runs; with it absent, mask0 stays -1 and the reflective path runs.
        if (mask0 == 0xfffffffd.toInt()) {
            return GetUserInfoParams(
                targetId ?: throw Util.missingProperty("target_id", "target_id", reader),
                targetType
            )
        }
        // Use the synthetic defaults constructor so missing values take their declared defaults
        val localConstructor = this.constructorRef
            ?: GetUserInfoParams::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Example: {"target_id":"a"} passes "a", 0 and mask -1, which gives target_type 3; a
        // missing target_id throws before the call.
        return localConstructor.newInstance(
            targetId ?: throw Util.missingProperty("target_id", "target_id", reader),
            targetType,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetUserInfoParams?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("target_id")
        stringAdapter.toJson(writer, value_.target_id)
        writer.name("target_type")
        intAdapter.toJson(writer, value_.target_type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GetUserInfoParams)"
}
