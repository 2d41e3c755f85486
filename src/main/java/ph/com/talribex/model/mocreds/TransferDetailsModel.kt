/*
 * Holds display text for a transfer option, including its fee and terms.
 */
package ph.com.talribex.model.mocreds

data class TransferDetailsModel(
    val name: String,
    val subName: String,
    val fee: String,
    val details: String,
    val terms: String,
    val conditions: String,
)
