/*
 * Models the checkout checks as a fixed ring of singleton steps: each step runs one
 * CheckController check on the order and names the step that follows it, and the last step leads
 * back to InitialState. StateContext holds the current step. Callers run that step through doCheck
 * and must advance checkState themselves.
 */
package ph.com.talribex.gomo.ui.shop.checkout

import app.checkout.CheckoutOrder

/**
 * One step of the checkout chain: address, purchase count, delivery fee, referral code, offer
 * purchasable, then back to InitialState, which checks nothing.
 */
sealed class CheckState {
    /**
     * Gives the following step, with no branching: the order is always address, purchase offers,
     * delivery fee, referral code, validate offer, then InitialState.
     */
    abstract fun nextCheckState(): CheckState
    abstract fun doCheck(controller: CheckController, targetOrder: CheckoutOrder)
}

/**
 * Runs no check; it exists so that its nextCheckState starts the chain at the address step.
 */
object InitialState : CheckState() {
    override fun nextCheckState(): CheckState = AddressCheckState
    override fun doCheck(controller: CheckController, targetOrder: CheckoutOrder) {}
}

object AddressCheckState : CheckState() {
    override fun nextCheckState(): CheckState = PurchaseOffersCheckState
    override fun doCheck(controller: CheckController, targetOrder: CheckoutOrder) = controller.onCheckAddress(targetOrder)
}

object PurchaseOffersCheckState : CheckState() {
    override fun nextCheckState(): CheckState = DeliveryFeeCheckState
    override fun doCheck(controller: CheckController, targetOrder: CheckoutOrder) = controller.onCheckPurchaseOffers(targetOrder)
}

object DeliveryFeeCheckState : CheckState() {
    override fun nextCheckState(): CheckState = ReferralCodeCheckState
    override fun doCheck(controller: CheckController, targetOrder: CheckoutOrder) = controller.onCheckDeliveryFee(targetOrder)
}

object ReferralCodeCheckState : CheckState() {
    override fun nextCheckState(): CheckState = ValidateOfferCheckState
    override fun doCheck(controller: CheckController, targetOrder: CheckoutOrder) = controller.onCheckValidateReferralCode(targetOrder)
}

object ValidateOfferCheckState : CheckState() {
    override fun nextCheckState(): CheckState = InitialState
    override fun doCheck(controller: CheckController, targetOrder: CheckoutOrder) = controller.onCheckValidateOffer(targetOrder)
}

/**
 * Holds the step the chain stands at.
 */
class StateContext(var checkState: CheckState) {
    /**
     * Runs the held step's check without advancing checkState.
     */
    fun doCheck(controller: CheckController, targetOrder: CheckoutOrder) = checkState.doCheck(controller, targetOrder)
}
