/*
 * Defines eight transaction states; declaration order fixes each constant's ordinal.
 */
package ph.com.talribex.gomo.ui.manager

enum class TransactionState {
    INVARIANT, INIT, ENABLE, CANCEL_ENABLE, SELLING, CANCEL_CELLING, ANNOUNCED, CANCEL_ANNOUNCED
}
