/*
 * Converts between JSON objects and Parts instances using Moshi's streaming reader and writer.
 * Reading matches each key against a fixed name table, stores the value in a local, and tracks in
 * an Int bitmask which of the four defaultable properties (unit_no, village, number, default) were
 * seen. When all four appear, the normal constructor is called. Otherwise a reflected defaults
 * constructor, cached in constructorRef, receives the mask so the absent ones take their declared
 * defaults. Writing emits all fifteen keys in a fixed order, and the eleven required string
 * properties raise an error when missing or null.
 */
package ph.com.talribex.model.address

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Generated json adapter for [Parts].
 */
class PartsJsonAdapter(moshi: Moshi) : JsonAdapter<Parts>() {
    /**
     * The index of each name here is the value selectName returns, so the when branches in
     * fromJson depend on this exact order; for example "village" is 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "first_name", "last_name", "unit_no", "street_name", "village",
        "province", "province_code", "city", "city_code", "barangay",
        "barangay_code", "area", "number", "email", "default"
    )
    /**
     * Serves the eleven required string properties; it can yield null for a JSON null, which
     * fromJson turns into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "first_name"
    )

    /**
     * Same String type as stringAdapter, but used only where null is accepted: unit_no, village
     * and number.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "unit_no"
    )

    /**
     * Reads and writes the default property; a JSON null read through it is rejected in fromJson.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "default"
    )

    // cached constructor taking the default-arguments mask
    @Volatile
    private var constructorRef: Constructor<Parts>? = null

    /**
     * Keys may arrive in any order, and a repeated key overwrites the earlier value. Missing
     * required properties are detected only after the loop, and the first one in constructor
     * argument order is the one reported.
     */
    override fun fromJson(reader: JsonReader): Parts {
        reader.beginObject()

        // Locals start null so that, after the loop, a key that never appeared can be told apart
        // from one that did.
        var first_nameVal: String? = null
        var last_nameVal: String? = null
        var unit_noVal: String? = null
        var street_nameVal: String? = null
        var villageVal: String? = null
        var provinceVal: String? = null
        var province_codeVal: String? = null
        var cityVal: String? = null
        var city_codeVal: String? = null
        var barangayVal: String? = null
        var barangay_codeVal: String? = null
        var areaVal: String? = null
        var numberVal: String? = null
        var emailVal: String? = null
        // The false start value is used directly only on the fast path, where "default" was
        // present; otherwise bit 14 stays set and the constructor applies its own default.
        var isDefault: Boolean = false

        // All 32 bits start set, and reading a defaultable key clears the bit at that parameter's
        // constructor index, so any bit still set means "use the default".
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown field, skip it
                    reader.skipName()
                    // skipName alone leaves the value unread; both calls are needed so the next
                    // hasNext and selectName start at the following key.
                    reader.skipValue()
                }
                // An explicit JSON null for a required field fails here, while an absent key fails
                // later as a missing property.
                0 -> {
                    // not nullable
                    first_nameVal = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("first_name", "first_name", reader)
                }
                1 -> {
                    // not nullable
                    last_nameVal = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("last_name", "last_name", reader)
                }
                // A present key clears its bit even when its value is null, so an explicit null
                // replaces the declared default.
                2 -> {
                    // nullable
                    unit_noVal = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv() // unset bit 2
                }
                3 -> {
                    // not nullable
                    street_nameVal = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("street_name", "street_name", reader)
                }
                4 -> {
                    // nullable
                    villageVal = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv() // unset bit 4
                }
                5 -> {
                    // not nullable
                    provinceVal = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("province", "province", reader)
                }
                6 -> {
                    // not nullable
                    province_codeVal = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("province_code", "province_code", reader)
                }
                7 -> {
                    // not nullable
                    cityVal = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("city", "city", reader)
                }
                8 -> {
                    // not nullable
                    city_codeVal = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("city_code", "city_code", reader)
                }
                9 -> {
                    // not nullable
                    barangayVal = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("barangay", "barangay", reader)
                }
                10 -> {
                    // not nullable
                    barangay_codeVal = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("barangay_code", "barangay_code", reader)
                }
                11 -> {
                    // not nullable
                    areaVal = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("area", "area", reader)
                }
                12 -> {
                    // nullable
                    numberVal = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00001000.inv() // unset bit 12
                }
                13 -> {
                    // not nullable
                    emailVal = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("email", "email", reader)
                }
                14 -> {
                    // not nullable
                    isDefault = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("default", "default", reader)
                    // Reached only with a non-null boolean, because a null throws before the bit
                    // is cleared.
                    mask0 = mask0 and 0x00004000.inv() // unset bit 14
                }
            }
        }
        reader.endObject()

        // 0xFFFFAFEB is -1 with bits 2, 4, 12 and 14 cleared (0x4 + 0x10 + 0x1000 + 0x4000 =
        // 0x5014), meaning all four defaultable keys were read. Example: JSON that lacks village
        // and number clears only bits 2 and 14, giving 0xFFFFBFFB, so the slow path runs with bits
        // 4 and 12 still set.
        if (mask0 == 0xFFFFAFEB.toInt()) {
            // fast path
            return Parts(
                first_name = first_nameVal
                    ?: throw Util.missingProperty("first_name", "first_name", reader),
                last_name = last_nameVal
                    ?: throw Util.missingProperty("last_name", "last_name", reader),
                street_name = street_nameVal
                    ?: throw Util.missingProperty("street_name", "street_name", reader),
                province = provinceVal
                    ?: throw Util.missingProperty("province", "province", reader),
                province_code = province_codeVal
                    ?: throw Util.missingProperty("province_code", "province_code", reader),
                city = cityVal
                    ?: throw Util.missingProperty("city", "city", reader),
                city_code = city_codeVal
                    ?: throw Util.missingProperty("city_code", "city_code", reader),
                barangay = barangayVal
                    ?: throw Util.missingProperty("barangay", "barangay", reader),
                barangay_code = barangay_codeVal
                    ?: throw Util.missingProperty("barangay_code", "barangay_code", reader),
                area = areaVal
                    ?: throw Util.missingProperty("area", "area", reader),
                email = emailVal
                    ?: throw Util.missingProperty("email", "email", reader),
                default = isDefault,
                unit_no = unit_noVal,
                village = villageVal,
                number = numberVal
            )
        } else {
            // slow path: some fields with default values were not provided
            val localConstructor = constructorRef ?: Parts::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java
            ).also { this.constructorRef = it }
            // Arguments follow the constructor's parameter order, then the mask and a null marker.
            // Kotlin's defaults constructor replaces each parameter whose bit is set with its
            // declared default, so the null or false passed for those slots is never used. The
            // reflective lookup above runs while constructorRef is still null, so concurrent first
            // calls may each perform it and store an equivalent constructor.
            return localConstructor.newInstance(
                first_nameVal
                    ?: throw Util.missingProperty("first_name", "first_name", reader),
                last_nameVal
                    ?: throw Util.missingProperty("last_name", "last_name", reader),
                unit_noVal,
                street_nameVal
                    ?: throw Util.missingProperty("street_name", "street_name", reader),
                villageVal,
                provinceVal
                    ?: throw Util.missingProperty("province", "province", reader),
                province_codeVal
                    ?: throw Util.missingProperty("province_code", "province_code", reader),
                cityVal
                    ?: throw Util.missingProperty("city", "city", reader),
                city_codeVal
                    ?: throw Util.missingProperty("city_code", "city_code", reader),
                barangayVal
                    ?: throw Util.missingProperty("barangay", "barangay", reader),
                barangay_codeVal
                    ?: throw Util.missingProperty("barangay_code", "barangay_code", reader),
                areaVal
                    ?: throw Util.missingProperty("area", "area", reader),
                numberVal,
                emailVal
                    ?: throw Util.missingProperty("email", "email", reader),
                isDefault,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Null is rejected rather than written as JSON null, so callers serialising a nullable Parts
     * need the wrapped adapter the message names.
     */
    override fun toJson(writer: JsonWriter, value: Parts?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        // Keys are written in the same order as the options table, and the three optional strings
        // are always passed to the writer; whether a null one appears in the output depends on the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("first_name")
        stringAdapter.toJson(writer, value.first_name)
        writer.name("last_name")
        stringAdapter.toJson(writer, value.last_name)
        writer.name("unit_no")
        nullableStringAdapter.toJson(writer, value.unit_no)
        writer.name("street_name")
        stringAdapter.toJson(writer, value.street_name)
        writer.name("village")
        nullableStringAdapter.toJson(writer, value.village)
        writer.name("province")
        stringAdapter.toJson(writer, value.province)
        writer.name("province_code")
        stringAdapter.toJson(writer, value.province_code)
        writer.name("city")
        stringAdapter.toJson(writer, value.city)
        writer.name("city_code")
        stringAdapter.toJson(writer, value.city_code)
        writer.name("barangay")
        stringAdapter.toJson(writer, value.barangay)
        writer.name("barangay_code")
        stringAdapter.toJson(writer, value.barangay_code)
        writer.name("area")
        stringAdapter.toJson(writer, value.area)
        writer.name("number")
        nullableStringAdapter.toJson(writer, value.number)
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("default")
        // The only non-string property, always written as a JSON boolean.
        booleanAdapter.toJson(writer, value.default)
        writer.endObject()
    }

    /**
     * Fixed label that identifies this adapter when it is printed or logged.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(Parts)"
    }
}
