/*
 * Reads and writes GetUserVoucherCodesParams as JSON through Moshi; target_id is required, and
 * target_type may be left out so that it takes its Kotlin default. fromJson records in a bitmask
 * which defaulted properties were read. It then calls the primary constructor directly, or, when
 * target_type was absent, a constructor fetched by reflection that fills in defaults. toJson
 * always writes both fields.
 */
package ph.com.talribex.model.voucher_redeem

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetUserVoucherCodesParamsJsonAdapter(moshi: Moshi) : JsonAdapter<GetUserVoucherCodesParams>() {
    private val options = JsonReader.Options.of("target_id", "target_type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "target_id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "target_type")

    @Volatile
    private var constructorRef: Constructor<GetUserVoucherCodesParams>? = null

    override fun fromJson(reader: JsonReader): GetUserVoucherCodesParams {
        var targetId: String? = null

        // A placeholder of 0 that is used only when the JSON supplies target_type; otherwise the
        // default replaces it.
        var target_type = 0
        // All bits set means every defaulted parameter is still missing; bit 1 belongs to
        // target_type.
        var mask0 = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    targetId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "target_id", "target_id", reader
                        )
                }
                1 -> {
                    target_type = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "target_type", "target_type", reader
                        )
                    // Clears bit 1: -1 and the inverse of 2 gives -3, the value checked below.
                    mask0 = mask0 and (1 shl 1).inv()
                }
            }
        }
        reader.endObject()

        // -3 means every parameter with a default value was present in the JSON
        return if (mask0 == -3) {
            GetUserVoucherCodesParams(
                target_id = targetId ?: throw Util.missingProperty(
                    "target_id", "target_id", reader
                ), target_type = target_type
            )
        } else {
            // The two trailing parameters are the mask of parameters to default and a marker slot,
            // which gets null.
            val localConstructor = constructorRef ?: GetUserVoucherCodesParams::class.java
                .getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                .also { constructorRef = it }

            // When target_type was absent, mask0 is still -1 with bit 1 set, so the constructor
            // uses the default of 2 instead of the placeholder 0.
            localConstructor.newInstance(
                targetId ?: throw Util.missingProperty(
                    "target_id", "target_id", reader
                ), target_type, mask0, null
            )

        }
    }

    override fun toJson(writer: JsonWriter, value_: GetUserVoucherCodesParams?) {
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
    override fun toString(): String = "GeneratedJsonAdapter(GetUserVoucherCodesParams)"
}
