/*
 * Converts BulkUpsertRequestAddressInfo to and from a JSON object with five keys. Unknown keys are
 * skipped. unit, street and barangay_code must be present and non-null, and village may be null or
 * absent. Only zip_code has a class default, so it is the only key tracked in the bit mask. toJson
 * writes all five keys in declaration order.
 */
package ph.com.talribex.model.scr

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BulkUpsertRequestAddressInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<BulkUpsertRequestAddressInfo>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("unit", "street", "village", "barangay_code", "zip_code")

  /**
   * Shared by the three required fields; fromJson turns an explicit JSON null from it into an
   * unexpectedNull error.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "unit")

  /**
   * Used for village and zip_code, which accept JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "village")

  @Volatile
  private var constructorRef: Constructor<BulkUpsertRequestAddressInfo>? = null

  override fun toString(): String = "GeneratedJsonAdapter(BulkUpsertRequestAddressInfo)"

  override fun fromJson(reader: JsonReader): BulkUpsertRequestAddressInfo {
    var unit: String? = null
    var street: String? = null
    var village: String? = null
    var barangay_code: String? = null
    var zip_code: String? = null
    reader.beginObject()
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> unit = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("unit", "unit", reader)
        1 -> street = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("street", "street", reader)
        // village has no default, so reading it sets no mask bit; if the key is absent, village
        // stays null and is passed as null.
        2 -> village = nullableStringAdapter.fromJson(reader)
        3 -> barangay_code = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("barangay_code", "barangay_code", reader)
        4 -> {
          zip_code = nullableStringAdapter.fromJson(reader)
          // zip_code is parameter 4, so reading it clears bit 4 (value 16).
          mask0 = mask0 and 0xffffffef.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffffef is -1 with only bit 4 cleared, so it matches exactly when zip_code was read. The
    // required fields are then checked and passed directly.
    return if (mask0 == 0xffffffef.toInt()) {
      BulkUpsertRequestAddressInfo(
          unit = unit ?: throw Util.missingProperty("unit", "unit", reader),
          street = street ?: throw Util.missingProperty("street", "street", reader),
          village = village,
          barangay_code = barangay_code ?: throw Util.missingProperty("barangay_code",
              "barangay_code", reader),
          zip_code = zip_code
      )
    } else {
      // Reached when zip_code was absent and mask0 is still -1; the reflective constructor then
      // applies the null default for zip_code. Missing required fields still throw before it is
      // called.
      val localConstructor = constructorRef ?:
          BulkUpsertRequestAddressInfo::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, String::class.java,
              String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      localConstructor.newInstance(
          unit ?: throw Util.missingProperty("unit", "unit", reader),
          street ?: throw Util.missingProperty("street", "street", reader),
          village,
          barangay_code ?: throw Util.missingProperty("barangay_code", "barangay_code", reader),
          zip_code,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: BulkUpsertRequestAddressInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("unit")
    stringAdapter.toJson(writer, value_.unit)
    writer.name("street")
    stringAdapter.toJson(writer, value_.street)
    writer.name("village")
    nullableStringAdapter.toJson(writer, value_.village)
    writer.name("barangay_code")
    stringAdapter.toJson(writer, value_.barangay_code)
    writer.name("zip_code")
    nullableStringAdapter.toJson(writer, value_.zip_code)
    writer.endObject()
  }
}
