/*
 * Converts between a JSON object and a City, where id, provinceId and name are required strings
 * and barangays is an optional list decoded by a nested Barangay list adapter. Reading collects
 * values into locals and records in a bit mask whether the barangays key appeared. When it did,
 * the primary constructor is called directly. Otherwise a defaults constructor, found by
 * reflection, receives the mask so barangays takes its declared default. Writing always emits all
 * four keys in a fixed order.
 */
package ph.com.talribex.model.profile.address_models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class CityJsonAdapter(moshi: Moshi) : JsonAdapter<City>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "provinceId", "name", "barangays")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet<Annotation>(),
        "id"
    )
    /**
     * This is a nullable list adapter, so an explicit null for barangays is accepted rather than
     * rejected.
     */
    private val nullableListOfBarangayAdapter: JsonAdapter<List<Barangay>?> =
        moshi.adapter<List<Barangay>?>(
            Types.newParameterizedType(
                List::class.java,
                Barangay::class.java
            ),
            emptySet<Annotation>(), "barangays"
        )

    /**
     * The constructor lookup is done once and cached; a race between threads only repeats the
     * lookup and stores an equal result.
     */
    @Volatile
    private var constructorRef: Constructor<City>? = null

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("City").append(')')
    }

    override fun fromJson(reader: JsonReader): City {
        var id: String? = null
        var provinceId: String? = null
        var name: String? = null
        var barangays: List<Barangay>? = null
        // Every bit starts set, meaning every parameter is assumed absent; only bit 3 is used, for
        // barangays, the fourth constructor parameter.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "id",
                        "id",
                        reader
                    )
                1 -> provinceId = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "provinceId",
                        "provinceId",
                        reader
                    )
                2 -> name = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "name",
                        "name",
                        reader
                    )
                3 -> {
                    barangays = nullableListOfBarangayAdapter.fromJson(reader)
                    // Clears bit 3 (value 8) even when the decoded value is null, marking
                    // barangays as supplied.
                    mask0 = mask0 and 8.inv()
                }
            }
        }
        reader.endObject()
        // -1 with bit 3 cleared is -9. For example,
        // {"id":"1","provinceId":"2","name":"A","barangays":null} gives -9 and calls the
        // constructor directly, while the same input without barangays keeps -1 and takes the else
        // branch.
        return if (mask0 == -9) {
            City(
                id = id ?: throw missingProperty("id", "id", reader),
                provinceId = provinceId ?: throw missingProperty(
                    "provinceId",
                    "provinceId",
                    reader
                ),
                name = name ?: throw missingProperty("name", "name", reader),
                barangays = barangays
            )
        } else {
            // Fall back to the synthetic defaults constructor when optional values are absent
            val constructorRef_ = constructorRef
                ?: City::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java,
                    List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { constructorRef = it }
            // The arguments are the four parameters, then the mask telling the constructor which
            // defaults to apply, then a null marker slot.
            val localObject = arrayOfNulls<Any>(6)
            localObject[0] = id ?: throw missingProperty("id", "id", reader)
            localObject[1] = provinceId ?: throw missingProperty(
                "provinceId",
                "provinceId",
                reader
            )
            localObject[2] = name ?: throw missingProperty("name", "name", reader)
            localObject[3] = barangays
            localObject[4] = mask0
            localObject[5] = null
            constructorRef_.newInstance(*localObject)
        }
    }

    override fun toJson(writer: JsonWriter, value_: City?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("provinceId")
        stringAdapter.toJson(writer, value_.provinceId)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("barangays")
        // A null list is written through the nullable adapter; whether the key then appears
        // depends on the writer's serializeNulls setting.
        nullableListOfBarangayAdapter.toJson(writer, value_.barangays)
        writer.endObject()
    }
}
