/*
 * Carries arity 1, the receiver, the name and the JVM signature of sendResult, so it behaves as a
 * bound function reference.
 */
package dropin.ui

import com.adyen.checkout.dropin.ui.DropInActivity
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to DropInActivity.sendResult.
class SendResultReference(activity: DropInActivity) :
    FunctionReferenceImpl(1, activity, DropInActivity::class.java, "sendResult", "sendResult(Ljava/lang/String;)V", 0),
    Function1<String, Unit> {

    /**
     * The receiver is the activity given to the constructor.
     */
    override fun invoke(resultCode: String) {
        (receiver as DropInActivity).sendResult(resultCode)
    }
}
