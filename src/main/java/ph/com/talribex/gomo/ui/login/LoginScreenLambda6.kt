/*
 * Shared singleton no-argument function object; every call simply returns Unit immediately.
 */
package ph.com.talribex.gomo.ui.login

internal object LoginScreenLambda6 : ()  -> Unit {
    override fun invoke(){ }
}
