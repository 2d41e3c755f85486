/*
 * Reads and writes BulkUpsertRequestParams as JSON with Moshi, handing user_properties to that
 * type's own adapter. fromJson gathers the three fields into nullable locals and records in mask0
 * whether target_type was read. If it was, the primary constructor is called directly; otherwise
 * the Kotlin defaults constructor is found by reflection so the class's default for target_type is
 * used. That constructor is looked up once and cached in constructorRef. toJson writes all three
 * keys in a fixed order.
 */
package ph.com.talribex.model.scr

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BulkUpsertRequestParamsJsonAdapter(moshi: Moshi) :
    JsonAdapter<BulkUpsertRequestParams>() {
    /**
     * The positions give the indices 0, 1 and 2 matched in fromJson's when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "target_id",
        "target_type",
        "user_properties"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "target_id")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "target_type")

    private val bulkUpsertRequestPropertiesAdapter: JsonAdapter<BulkUpsertRequestProperties> =
        moshi.adapter(BulkUpsertRequestProperties::class.java, emptySet(), "user_properties")

    @Volatile
    private var constructorRef: Constructor<BulkUpsertRequestParams>? = null

    override fun fromJson(reader: JsonReader): BulkUpsertRequestParams {
        var target_id: String? = null
        // This 0 is what gets passed when target_type is absent; the defaults constructor then
        // ignores it because that parameter's mask bit is still set.
        var target_type: Int? = 0
        var user_properties: BulkUpsertRequestProperties? = null
        reader.beginObject()
        // Bit 1 stays set while target_type is absent, so its default value is applied.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    target_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "target_id",
                        "target_id",
                        reader
                    )
                }
                1 -> {
                    target_type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "target_type",
                        "target_type",
                        reader
                    )
                    // For example -1 and the inverse of 2 leaves -3, the value the check after the
                    // loop tests for.
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    user_properties = bulkUpsertRequestPropertiesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "user_properties",
                            "user_properties",
                            reader
                        )
                }
            }
        }
        reader.endObject()
        // -3 means target_type was read, so the plain constructor applies and the cast cannot
        // fail, since that branch only stores a non-null value.
        if (mask0 == -0x00000003) {
            return BulkUpsertRequestParams(
                target_id = target_id ?: throw Util.missingProperty("target_id", "target_id", reader),
                target_type = target_type as Int,
                user_properties = user_properties ?: throw Util.missingProperty(
                    "user_properties",
                    "user_properties",
                    reader
                )
            )
        } else {
            // The parameter types mirror the defaults constructor: the three properties, then an
            // int mask, then the marker type.
            @Suppress("UNCHECKED_CAST") val constructor = constructorRef
                ?: BulkUpsertRequestParams::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    BulkUpsertRequestProperties::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // Here mask0 is -1, so the constructor substitutes 3 for target_type; missing
            // target_id or user_properties still throws missingProperty.
            return constructor.newInstance(
                target_id ?: throw Util.missingProperty("target_id", "target_id", reader),
                target_type,
                user_properties
                    ?: throw Util.missingProperty("user_properties", "user_properties", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: BulkUpsertRequestParams?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("target_id")
        stringAdapter.toJson(writer, value_.target_id)

        writer.name("target_type")
        intAdapter.toJson(
            writer,
            value_.target_type
        )

        writer.name("user_properties")
        bulkUpsertRequestPropertiesAdapter.toJson(writer, value_.user_properties)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BulkUpsertRequestParams)"
    }
}
