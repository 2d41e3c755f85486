/*
 * Converts JSON objects to and from PaymentMethodsResponse using Moshi's streaming API. The
 * constructor builds three delegate adapters once from the Moshi instance: one for the list of
 * PaymentMethodsDetails, one for nullable strings shared by name and type, and one for the list of
 * brand strings. fromJson sends each recognised name to its delegate and skips the rest, and
 * toJson writes all four names in a fixed order.
 */
package ph.com.talribex.model.adyen_payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PaymentMethodsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PaymentMethodsResponse>() {
  /**
   * The when in fromJson depends on this order: details 0, name 1, brands 2, type 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("details", "name", "brands", "type")

  /**
   * Moshi resolves the element type itself, so each list entry is read and written by the adapter
   * Moshi returns for PaymentMethodsDetails.
   */
  private val nullableListOfPaymentMethodsDetailsAdapter:
      JsonAdapter<List<PaymentMethodsDetails>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      PaymentMethodsDetails::class.java), emptySet(), "details")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "brands")

  public override fun fromJson(reader: JsonReader): PaymentMethodsResponse {
    var details: List<PaymentMethodsDetails>? = null
    var name: String? = null
    var brands: List<String>? = null
    var type: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> details = nullableListOfPaymentMethodsDetailsAdapter.fromJson(reader)
        1 -> name = nullableStringAdapter.fromJson(reader)
        2 -> brands = nullableListOfStringAdapter.fromJson(reader)
        3 -> type = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name and its value are both consumed, so nested unknown objects or arrays are
          // passed over whole.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key leaves its field null; for example, {"name":"x"} yields details, brands and
    // type all null.
    return PaymentMethodsResponse(
        details = details,
        name = name,
        brands = brands,
        type = type
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PaymentMethodsResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("details")
    nullableListOfPaymentMethodsDetailsAdapter.toJson(writer, value_.details)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("brands")
    nullableListOfStringAdapter.toJson(writer, value_.brands)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(PaymentMethodsResponse)"
}
