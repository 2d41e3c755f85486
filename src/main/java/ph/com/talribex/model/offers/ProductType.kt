/*
 * Maps a product_type string to an enum value; toOfferItem classifies products with it, and
 * dataProduct and raffleProduct select by PROVISION and RAFFLE. Any unmatched string, including
 * the empty one, maps to NONE.
 */
package ph.com.talribex.model.offers

enum class ProductType(var typeName: String) {
    VOUCHER("voucher"), DONATION("donation"), PROVISION("provision"), RAFFLE("raffle"), SIM_CARD("sim_card"), NONE("");

    companion object {
        fun getProductTypeByName(productName: String): ProductType {
            return when (productName) {
                VOUCHER.typeName -> VOUCHER
                DONATION.typeName -> DONATION
                PROVISION.typeName -> PROVISION
                RAFFLE.typeName -> RAFFLE
                SIM_CARD.typeName -> SIM_CARD
                else -> NONE
            }
        }
    }
}
