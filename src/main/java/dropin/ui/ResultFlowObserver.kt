/*
 * Collects activity.t().results with a ResultFlowCollector. observe suspends until that flow
 * completes or the calling coroutine is cancelled.
 */
package dropin.ui

import com.adyen.checkout.dropin.ui.DropInActivity

class ResultFlowObserver(private val activity: DropInActivity) {

    suspend fun observe() {
        activity.t().results.collect(ResultFlowCollector(activity))
    }
}
