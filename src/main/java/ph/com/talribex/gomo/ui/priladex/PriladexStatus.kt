/*
 * Three claim states; the gift screen opens details only for NORMAL.
 */
package ph.com.talribex.gomo.ui.priladex

enum class PriladexStatus {
    EXPIRE, ALREADY_CLAIMED, NORMAL
}
