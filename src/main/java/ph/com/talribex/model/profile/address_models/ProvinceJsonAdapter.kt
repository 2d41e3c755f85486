/*
 * Moshi adapter for the address-model Province, with id and name as required strings and cities as
 * a list of City. Unknown keys are skipped. The required fields throw at once on a JSON null and,
 * after endObject, when they are absent. toJson passes id, name and cities to the writer in that
 * order.
 */
package ph.com.talribex.model.profile.address_models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * Reads and writes Province. Only cities may be absent or null; its default is null too, so the
 * primary constructor serves both cases.
 */
class ProvinceJsonAdapter(moshi: Moshi) : JsonAdapter<Province>() {
    /**
     * A name's position is the index selectName returns: 0 id, 1 name, 2 cities.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "cities")

    /**
     * This String adapter serves both id and name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Built from the parameterized type List<City>, so Moshi's collection adapter reads each
     * element with the City adapter and turns a JSON null into a null list.
     */
    private val nullableListOfCityAdapter: JsonAdapter<List<City>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, City::class.java), emptySet(), "cities")

    override fun toString(): String = "GeneratedJsonAdapter(Province)"

    override fun fromJson(reader: JsonReader): Province {
        var id: String? = null
        var name: String? = null
        var cities: List<City>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
                // No check here: an absent key or a null gives a null list, and an empty array
                // gives an empty list.
                2 -> cities = nullableListOfCityAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"id":"1","name":"X"} gives a Province whose cities is null, while {"name":"X"}
        // throws missingProperty for id.
        return Province(
            id = id ?: throw missingProperty("id", "id", reader),
            name = name ?: throw missingProperty("name", "name", reader),
            cities = cities
        )
    }

    override fun toJson(writer: JsonWriter, value_: Province?) {
        // Null is refused here; wrapping the adapter with nullSafe() is the way to write a null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("cities")
        nullableListOfCityAdapter.toJson(writer, value_.cities)
        writer.endObject()
    }
}
