// The coroutine base classes are internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.threeds

import com.adyen.checkout.adyen3ds2.Adyen3DS2Component
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import payload.ActionPayload

/**
 * Suspend lambda taking a coroutine scope and a continuation; each call to invoke builds a fresh
 * instance through create and runs its body once.
 */
class ActionHandlingLambda(
    val component: Adyen3DS2Component,
    val action: ActionPayload,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion),
    Function2<Any?, Any?, Any?> {
    public override fun invokeSuspend(data: Result<Any?>): Any? {
        // Any ActionPayload that is not ActionData fails this cast with ClassCastException.
        val jsonObject = (action as ActionPayload.ActionData).json
        val tag = Adyen3DS2Component.i
        component.m(jsonObject)
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Copies component and action into a new instance bound to the given completion, so each
        // run keeps its own continuation state.
        return ActionHandlingLambda(component, action, completion as Continuation<Any?>) as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScope, p2 as Continuation<*>) as ActionHandlingLambda).invokeSuspend(Result.success(Unit))
    }
}
