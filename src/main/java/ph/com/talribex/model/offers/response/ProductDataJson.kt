/*
 * Holds the attributes of one offer product as read from JSON; every property is nullable, so a
 * missing or null key is accepted.
 */
package ph.com.talribex.model.offers.response

import com.squareup.moshi.JsonClass

/**
 * Because generateAdapter is true, Moshi looks up ProductDataJsonJsonAdapter by name to convert
 * this class.
 */
@JsonClass(generateAdapter=true)
data class ProductDataJson(
  val name: String?,
  val description: String?,
  val validity: String?,
  val network: String?,
  val threshold: String?,
  val product_type: String?,
  val country_region: String?,
  val data_type: String?,
  val product_data: String?,
  val product_sms: String?,
  val product_voice: String?,
  val is_recurring: Boolean?,
  val services: List<String>?,
  val partner_name: String?,
  val partner_details: String?,
  val how_to_use: String?,
  val terms_and_conditions: String?,
  val partner_app_link: String?,
  val relationships: List<OfferDataRelationship>?,
  val raffle_ticket_number: Int?,
  val local_roaming: String?
)
