/*
 * Maps each order state name to a fixed integer code.
 */
package ph.com.talribex.model.order.response

enum class OrderState(val code: Int) {
    PENDING(1),
    ACTIVE(100),
    EXPIRED(400),
    DEACTIVATED(500),
    DEACTIVATED_PENDING(501);
}
