/*
 * Converts ProductDataJson to and from a JSON object with Moshi. The constructor resolves five
 * adapters from the given Moshi, one for each distinct field type, and both directions send every
 * field through them. fromJson fills 21 local variables while matching keys against the options
 * table, then builds the data class in a single constructor call; toJson writes the same keys back
 * in a fixed order.
 */
package ph.com.talribex.model.offers.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ProductDataJsonJsonAdapter(moshi: Moshi) : JsonAdapter<ProductDataJson>() {
  /**
   * Each name's position here is the index that selectName returns and that the when in fromJson
   * branches on. For example, "is_recurring" at position 11 goes to the Boolean adapter. Adding or
   * reordering a name without renumbering the branches sends values to the wrong field or adapter.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "description", "validity",
      "network", "threshold", "product_type", "country_region", "data_type", "product_data",
      "product_sms", "product_voice", "is_recurring", "services", "partner_name", "partner_details",
      "how_to_use", "terms_and_conditions", "partner_app_link", "relationships", "raffle_ticket_number",
      "local_roaming")

  /**
   * Each adapter is looked up once per instance and then shared; this String adapter serves all 17
   * string fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name"
      )

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "is_recurring"
      )

  /**
   * The list types are built with Types.newParameterizedType because a Class token alone cannot
   * carry the element type. Elements of relationships are decoded by whatever adapter Moshi holds
   * for OfferDataRelationship.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "services")

  private val nullableListOfOfferDataRelationshipAdapter:
      JsonAdapter<List<OfferDataRelationship>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OfferDataRelationship::class.java), emptySet(), "relationships")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "raffle_ticket_number"
      )

  /**
   * Every field starts as null, so any key absent from the JSON stays null in the result; no key
   * is required.
   */
  override fun fromJson(reader: JsonReader): ProductDataJson {
    var name: String? = null
    var description: String? = null
    var validity: String? = null
    var network: String? = null
    var threshold: String? = null
    var product_type: String? = null
    var country_region: String? = null
    var data_type: String? = null
    var product_data: String? = null
    var product_sms: String? = null
    var product_voice: String? = null
    var is_recurring: Boolean? = null
    var services: List<String>? = null
    var partner_name: String? = null
    var partner_details: String? = null
    var how_to_use: String? = null
    var terms_and_conditions: String? = null
    var partner_app_link: String? = null
    var relationships: List<OfferDataRelationship>? = null
    var raffle_ticket_number: Int? = null
    var local_roaming: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // When a key appears twice, the later value overwrites the earlier one, and a JSON null for
      // any field yields null.
      when (reader.selectName(options)) {
        0 -> name = nullableStringAdapter.fromJson(reader)
        1 -> description = nullableStringAdapter.fromJson(reader)
        2 -> validity = nullableStringAdapter.fromJson(reader)
        3 -> network = nullableStringAdapter.fromJson(reader)
        4 -> threshold = nullableStringAdapter.fromJson(reader)
        5 -> product_type = nullableStringAdapter.fromJson(reader)
        6 -> country_region = nullableStringAdapter.fromJson(reader)
        7 -> data_type = nullableStringAdapter.fromJson(reader)
        8 -> product_data = nullableStringAdapter.fromJson(reader)
        9 -> product_sms = nullableStringAdapter.fromJson(reader)
        10 -> product_voice = nullableStringAdapter.fromJson(reader)
        11 -> is_recurring = nullableBooleanAdapter.fromJson(reader)
        12 -> services = nullableListOfStringAdapter.fromJson(reader)
        13 -> partner_name = nullableStringAdapter.fromJson(reader)
        14 -> partner_details = nullableStringAdapter.fromJson(reader)
        15 -> how_to_use = nullableStringAdapter.fromJson(reader)
        16 -> terms_and_conditions = nullableStringAdapter.fromJson(reader)
        17 -> partner_app_link = nullableStringAdapter.fromJson(reader)
        18 -> relationships = nullableListOfOfferDataRelationshipAdapter.fromJson(reader)
        // raffle_ticket_number must be an integral number that fits an Int; otherwise Moshi's
        // reader throws a JsonDataException.
        19 -> raffle_ticket_number = nullableIntAdapter.fromJson(reader)
        20 -> local_roaming = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject consumes the closing brace, so the whole object has been read before the
    // constructor runs.
    reader.endObject()
    return ProductDataJson(
        name = name,
        description = description,
        validity = validity,
        network = network,
        threshold = threshold,
        product_type = product_type,
        country_region = country_region,
        data_type = data_type,
        product_data = product_data,
        product_sms = product_sms,
        product_voice = product_voice,
        is_recurring = is_recurring,
        services = services,
        partner_name = partner_name,
        partner_details = partner_details,
        how_to_use = how_to_use,
        terms_and_conditions = terms_and_conditions,
        partner_app_link = partner_app_link,
        relationships = relationships,
        raffle_ticket_number = raffle_ticket_number,
        local_roaming = local_roaming
    )
  }

  /**
   * Writing mirrors reading: the same 21 keys are written in the order they appear in options.
   */
  override fun toJson(writer: JsonWriter, value_: ProductDataJson?) {
    // A null top-level value throws here; wrapping this adapter with nullSafe() writes JSON null
    // instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    // Null fields are passed on rather than skipped. Moshi's JsonWriter drops the pending name
    // together with a null value unless serializeNulls is turned on.
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("validity")
    nullableStringAdapter.toJson(writer, value_.validity)
    writer.name("network")
    nullableStringAdapter.toJson(writer, value_.network)
    writer.name("threshold")
    nullableStringAdapter.toJson(writer, value_.threshold)
    writer.name("product_type")
    nullableStringAdapter.toJson(writer, value_.product_type)
    writer.name("country_region")
    nullableStringAdapter.toJson(writer, value_.country_region)
    writer.name("data_type")
    nullableStringAdapter.toJson(writer, value_.data_type)
    writer.name("product_data")
    nullableStringAdapter.toJson(writer, value_.product_data)
    writer.name("product_sms")
    nullableStringAdapter.toJson(writer, value_.product_sms)
    writer.name("product_voice")
    nullableStringAdapter.toJson(writer, value_.product_voice)
    writer.name("is_recurring")
    nullableBooleanAdapter.toJson(writer, value_.is_recurring)
    writer.name("services")
    nullableListOfStringAdapter.toJson(writer, value_.services)
    writer.name("partner_name")
    nullableStringAdapter.toJson(writer, value_.partner_name)
    writer.name("partner_details")
    nullableStringAdapter.toJson(writer, value_.partner_details)
    writer.name("how_to_use")
    nullableStringAdapter.toJson(writer, value_.how_to_use)
    writer.name("terms_and_conditions")
    nullableStringAdapter.toJson(writer, value_.terms_and_conditions)
    writer.name("partner_app_link")
    nullableStringAdapter.toJson(writer, value_.partner_app_link)
    writer.name("relationships")
    nullableListOfOfferDataRelationshipAdapter.toJson(writer, value_.relationships)
    writer.name("raffle_ticket_number")
    nullableIntAdapter.toJson(writer, value_.raffle_ticket_number)
    writer.name("local_roaming")
    nullableStringAdapter.toJson(writer, value_.local_roaming)
    writer.endObject()
  }

  /**
   * Identifies this adapter when it is printed; it plays no part in conversion.
   */
  override fun toString(): String = "GeneratedJsonAdapter(ProductDataJson)"
}
