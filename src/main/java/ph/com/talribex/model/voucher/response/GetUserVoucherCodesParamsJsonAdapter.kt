/*
 * Converts GetUserVoucherCodesParams to and from JSON, requiring target_id and letting target_type
 * fall back to its Kotlin default. fromJson records in a bit mask which defaulted parameters were
 * read. It then calls either the primary constructor or the synthetic default-argument
 * constructor, which it finds by reflection and caches.
 */
package ph.com.talribex.model.voucher.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GetUserVoucherCodesParamsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetUserVoucherCodesParams>() {
  private val options: JsonReader.Options = JsonReader.Options.of("target_id", "target_type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "target_id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "target_type")

  public override fun toString(): String = "GeneratedJsonAdapter(GetUserVoucherCodesParams)"

  @Volatile
  private var constructorRef: Constructor<GetUserVoucherCodesParams>? = null

  override fun fromJson(reader: JsonReader): GetUserVoucherCodesParams {
    var target_id: String? = null
    var target_type: Int? = 0
    // -1 sets every bit; bit 1 (value 0x2) belongs to target_type, the second constructor
    // parameter, and stays set while that key is absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> target_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target_id",
            "target_id", reader)
        1 -> {
          target_type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target_type",
              "target_type", reader)
          // Clearing bit 1 records that target_type came from the JSON; for example, -1 with 0x2
          // cleared gives -3, which is 0xFFFFFFFD.
          mask0 = mask0 and 0x000000002.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals 0xFFFFFFFD only when target_type was read, so the plain constructor can run
    // with no defaults left to fill.
    if (mask0 == 0xFFFFFFFD.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return GetUserVoucherCodesParams(
          target_id = target_id ?: throw Util.missingProperty("target_id", "target_id", reader),
          target_type = target_type!!
      )
    } else {
      // The synthetic constructor takes the arguments plus the mask and a marker, and while bit 1
      // is still set it uses the default 2 for target_type. The lookup is cached in the volatile
      // field, so reflection normally runs once per adapter.
      val localConstructor: Constructor<GetUserVoucherCodesParams> = this.constructorRef ?:
          GetUserVoucherCodesParams::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also{ this.constructorRef = it }
      // Call the synthetic constructor with the mask and the marker.
      return localConstructor.newInstance(
          target_id ?: throw Util.missingProperty("target_id", "target_id", reader),
          target_type,
          mask0,
          null)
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
}
