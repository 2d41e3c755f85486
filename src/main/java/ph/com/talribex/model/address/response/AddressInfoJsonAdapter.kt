/*
 * Converts AddressInfo to and from a JSON object with eight snake_case keys, area through unit.
 * fromJson matches each incoming name against a prebuilt options table and reads every value
 * through one shared nullable String adapter, so absent keys and JSON nulls both end up as null
 * fields. toJson names all eight keys in one fixed order, whatever order they were read in.
 */
package ph.com.talribex.model.address.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class AddressInfoJsonAdapter(moshi: Moshi) : JsonAdapter<AddressInfo>() {
  /**
   * The index order here must match the when branches in fromJson: selectName gives 0 for area up
   * to 7 for unit, and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("area", "zip_code", "province",
      "city", "barangay", "street", "village", "unit")

  /**
   * A single adapter serves all eight fields because each one is a nullable String.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "area")

  override fun toString(): String = "GeneratedJsonAdapter(AddressInfo)"

  override fun fromJson(reader: JsonReader): AddressInfo {
    reader.beginObject()
    var area: String? = null
    var zip_code: String? = null
    var province: String? = null
    var city: String? = null
    var barangay: String? = null
    var street: String? = null
    var village: String? = null
    var unit: String? = null
    // Keys may arrive in any order. A key repeated in the input overwrites the value read earlier.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> area = nullableStringAdapter.fromJson(reader)
        1 -> zip_code = nullableStringAdapter.fromJson(reader)
        2 -> province = nullableStringAdapter.fromJson(reader)
        3 -> city = nullableStringAdapter.fromJson(reader)
        4 -> barangay = nullableStringAdapter.fromJson(reader)
        5 -> street = nullableStringAdapter.fromJson(reader)
        6 -> village = nullableStringAdapter.fromJson(reader)
        7 -> unit = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be consumed as well as the name, or the next selectName would land on
          // that value instead of a name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No field is required, so an empty object {} yields an AddressInfo with all eight fields
    // null.
    return AddressInfo(
        area = area,
        zip_code = zip_code,
        province = province,
        city = city,
        barangay = barangay,
        street = street,
        village = village,
        unit = unit
    )
  }

  override fun toJson(writer: JsonWriter, value_: AddressInfo?) {
    // A null value is rejected here rather than written out, and the message points to nullSafe()
    // for that case.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Example: a value with area "NCR" and all else null still names area, then zip_code, and so
    // on down to unit.
    writer.beginObject()
    writer.name("area")
    nullableStringAdapter.toJson(writer, value_.area)
    writer.name("zip_code")
    nullableStringAdapter.toJson(writer, value_.zip_code)
    writer.name("province")
    nullableStringAdapter.toJson(writer, value_.province)
    writer.name("city")
    nullableStringAdapter.toJson(writer, value_.city)
    writer.name("barangay")
    nullableStringAdapter.toJson(writer, value_.barangay)
    writer.name("street")
    nullableStringAdapter.toJson(writer, value_.street)
    writer.name("village")
    nullableStringAdapter.toJson(writer, value_.village)
    writer.name("unit")
    nullableStringAdapter.toJson(writer, value_.unit)
    writer.endObject()
  }
}
