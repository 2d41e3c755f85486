/*
 * Converts CategoryJson to and from a JSON object holding an id string and a nested data object.
 * The nested object goes to whatever adapter Moshi returns for CategoryDataJson. fromJson and
 * toJson hand the reader or writer to that adapter in the middle of the stream and carry on with
 * the outer object after it returns.
 */
package ph.com.talribex.model.offers.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class CategoryJsonJsonAdapter(moshi: Moshi) : JsonAdapter<CategoryJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "data")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * This adapter is requested during construction, so a Moshi instance that cannot supply a
   * CategoryDataJson adapter fails when this adapter is created, not on the first parse.
   */
  private val nullableCategoryDataJsonAdapter: JsonAdapter<CategoryDataJson?> =
      moshi.adapter(CategoryDataJson::class.java, emptySet(), "data")

  override fun toString(): String = "GeneratedJsonAdapter(CategoryJson)"

  override fun fromJson(reader: JsonReader): CategoryJson {
    var id: String? = null
    var data: CategoryDataJson? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> data = nullableCategoryDataJsonAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CategoryJson(
        id = id,
        data = data
    )
  }

  override fun toJson(writer: JsonWriter, value_: CategoryJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("data")
    nullableCategoryDataJsonAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
