// The coroutine base classes are internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.threeds

import android.app.Activity
import com.adyen.checkout.adyen3ds2.Adyen3DS2Component
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds Adyen3DS2Component.o's suspended state; its fields carry values across a suspension until
 * invokeSuspend resumes it.
 */
class Adyen3DS2Continuation(
    val component: Adyen3DS2Component,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var activity: Activity? = null
    var adyenComponent: Adyen3DS2Component? = null
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // The raw result, which may be a failure wrapper, is stored for o() to inspect.
        this.result = result.value
        // The sign bit tells o() that it is resuming with this continuation.
        label = label or Int.MIN_VALUE
        return Adyen3DS2Component.o(component, null, null, this)
    }
}
