/*
 * Reads and writes Details as a JSON object with the keys MD, PaRes and redirectResult, all
 * nullable. A missing key and an explicit null both leave the property null, and unknown keys are
 * skipped. The class is built directly, with no defaults or mask.
 */
package ph.com.talribex.model.adyen_payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class DetailsJsonAdapter(moshi: Moshi) : JsonAdapter<Details>() {
  private val options: JsonReader.Options = JsonReader.Options.of("MD", "PaRes", "redirectResult")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "MD")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("Details").append(')')
  }

  public override fun fromJson(reader: JsonReader): Details {
    var MD: String? = null
    var PaRes: String? = null
    var redirectResult: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // A repeated key keeps its last value.
        0 -> MD = this.nullableStringAdapter.fromJson(reader)
        1 -> PaRes = this.nullableStringAdapter.fromJson(reader)
        2 -> redirectResult = this.nullableStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With no required properties, even an empty object {} yields Details with all three fields
    // null.
    return Details(
        MD = MD,
        PaRes = PaRes,
        redirectResult = redirectResult
    )
  }

  /**
   * All three keys are written, null or not, in the same order as the options list.
   */
  public override fun toJson(writer: JsonWriter, value: Details?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("MD")
    this.nullableStringAdapter.toJson(writer, value.MD)
    writer.name("PaRes")
    this.nullableStringAdapter.toJson(writer, value.PaRes)
    writer.name("redirectResult")
    this.nullableStringAdapter.toJson(writer, value.redirectResult)
    writer.endObject()
  }
}
