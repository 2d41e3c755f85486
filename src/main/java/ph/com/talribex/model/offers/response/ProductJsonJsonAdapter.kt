/*
 * Reads and writes ProductJson as a JSON object with the keys "id" and "data". fromJson walks the
 * object once, matches each key against options, and hands its value to the nested String or
 * ProductDataJson adapter. toJson writes both keys in the same order, including null values.
 */
package ph.com.talribex.model.offers.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ProductJsonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProductJson>() {
  /**
   * selectName returns each name's index in this list, so the order must match the when branches
   * in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "data")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableProductDataJsonAdapter: JsonAdapter<ProductDataJson?> =
      moshi.adapter(ProductDataJson::class.java, emptySet(), "data")

  public override fun fromJson(reader: JsonReader): ProductJson {
    var id: String? = null
    var data: ProductDataJson? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> data = nullableProductDataJsonAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys that never appear stay null, so {} gives ProductJson(null, null). A repeated key keeps
    // its last value.
    return ProductJson(
        id = id,
        data = data,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ProductJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("data")
    nullableProductDataJsonAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ProductJson").append(')') }
}
