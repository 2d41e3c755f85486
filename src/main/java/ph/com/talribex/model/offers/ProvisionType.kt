/*
 * A plain enum of five provision kinds with no attached values.
 */
package ph.com.talribex.model.offers

enum class ProvisionType {
    DATA_ONLY, DATA_BUNDLE, UNLI_DATA, CALL_AND_TEXT, NONE
}
