/*
 * Reads and writes CategoryDataJson as a JSON object with parent, unique, name and description
 * keys. One nullable String adapter serves the three text fields, and a boxed Boolean adapter
 * serves unique. fromJson fills local variables in whatever order the keys arrive and builds the
 * object only after endObject has consumed the closing brace, so any key absent from the input
 * stays null.
 */
package ph.com.talribex.model.offers.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class CategoryDataJsonJsonAdapter(moshi: Moshi) : JsonAdapter<CategoryDataJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("parent", "unique", "name",
      "description")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "parent")

  /**
   * javaObjectType requests java.lang.Boolean rather than the primitive, so a JSON null for unique
   * becomes null instead of failing.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "unique")

  override fun toString(): String = "GeneratedJsonAdapter(CategoryDataJson)"

  override fun fromJson(reader: JsonReader): CategoryDataJson {
    var parent: String? = null
    var unique: Boolean? = null
    var name: String? = null
    var description: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index within options, so 0 to 3 follow the order of names
      // given to Options.of; reordering that list means renumbering these branches.
      when (reader.selectName(options)) {
        0 -> parent = nullableStringAdapter.fromJson(reader)
        1 -> unique = nullableBooleanAdapter.fromJson(reader)
        2 -> name = nullableStringAdapter.fromJson(reader)
        3 -> description = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CategoryDataJson(
        parent = parent,
        unique = unique,
        name = name,
        description = description
    )
  }

  override fun toJson(writer: JsonWriter, value_: CategoryDataJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("parent")
    nullableStringAdapter.toJson(writer, value_.parent)
    writer.name("unique")
    nullableBooleanAdapter.toJson(writer, value_.unique)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.endObject()
  }
}
