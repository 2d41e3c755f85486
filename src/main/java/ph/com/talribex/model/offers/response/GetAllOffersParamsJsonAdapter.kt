/*
 * Converts GetAllOffersParams to and from JSON with Moshi, reading each known key through a
 * per-type delegate adapter and skipping unknown ones. While reading, a bit mask records which of
 * the six properties appeared. If all six appeared, the normal constructor is called; otherwise
 * the Kotlin defaults constructor is looked up by reflection, cached, and given the mask so that
 * absent properties take their declared defaults.
 */
package ph.com.talribex.model.offers.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class GetAllOffersParamsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetAllOffersParams>() {
    /**
     * The index of each name here is the case number matched in fromJson, so reordering this list
     * requires reordering those cases.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type",
            "operator_name", "ids", "target_id", "target_type", "filter_config")

    /**
     * Shared by type and operator_name; it yields null for a JSON null, which fromJson turns into
     * an error for these non-null properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "type")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "ids")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "target_id")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "target_type")

    private val filterConfigAdapter: JsonAdapter<FilterConfig> = moshi.adapter(FilterConfig::class.java,
            emptySet(), "filter_config")

    /**
     * Caches the reflected defaults constructor after its first lookup; volatile so other threads
     * see the stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<GetAllOffersParams>? = null


    @Suppress("REDUNDANT_ELSE_IN_WHEN")
    override fun fromJson(reader: JsonReader): GetAllOffersParams {
        // Starts with every bit set; bits 0 to 5 each stand for one property in declaration order,
        // and a bit is cleared when its key is read.
        var mask = -1
        reader.beginObject()
        var type: String? = null
        var operator_name: String? = null
        var ids: List<String>? = null
        var target_id: String? = null
        var target_type: Int? = null
        var filter_config: FilterConfig? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                            "type", reader)
                    // A repeated key overwrites the earlier value, and the same bit is simply
                    // cleared again.
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    operator_name = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("operator_name", "operator_name", reader)
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    // An explicit null is accepted here and still clears the bit, giving the same
                    // null as the default.
                    ids = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0x00000004.inv()
                }
                3 -> {
                    target_id = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000008.inv()
                }
                4 -> {
                    target_type = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x00000010.inv()
                }
                5 -> {
                    filter_config = filterConfigAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("filter_config", "filter_config", reader)
                    mask = mask and 0x00000020.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 is -1 with the low six bits cleared, meaning every property was present.
        // Example: JSON with only type and ids leaves mask 0xfffffffa, so bits 1, 3, 4 and 5 stay
        // set and the defaults path runs.
        if (mask == 0xffffffc0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return GetAllOffersParams(
                    type = type!!,
                    operator_name = operator_name!!,
                    ids = ids,
                    target_id = target_id,
                    target_type = target_type,
                    filter_config = filter_config!!
                )
        } else {
            // Reflectively invoke the synthetic defaults constructor; the mask marks the
            // parameters that take their default values.
            val localConstructor: Constructor<GetAllOffersParams> = this.constructorRef
                ?: GetAllOffersParams::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, List::class.java, String::class.java,
                    Int::class.javaObjectType, FilterConfig::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            // Nulls passed for absent properties are replaced by defaults inside the constructor
            // because their mask bits are set; the trailing null fills the marker parameter.
            return localConstructor.newInstance(type, operator_name, ids, target_id, target_type,
                    filter_config, mask, null)
        }
    }

    /**
     * Writes every property even when it is null; whether null entries appear in the output
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: GetAllOffersParams?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("operator_name")
        stringAdapter.toJson(writer, value_.operator_name)
        writer.name("ids")
        nullableListOfStringAdapter.toJson(writer, value_.ids)
        writer.name("target_id")
        nullableStringAdapter.toJson(writer, value_.target_id)
        writer.name("target_type")
        nullableIntAdapter.toJson(writer, value_.target_type)
        writer.name("filter_config")
        filterConfigAdapter.toJson(writer, value_.filter_config)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("GetAllOffersParams").append(')') }
}
