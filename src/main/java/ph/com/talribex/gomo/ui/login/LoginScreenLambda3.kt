/*
 * Singleton no-argument function object; calling it does nothing and returns Unit.
 */
package ph.com.talribex.gomo.ui.login

internal object LoginScreenLambda3 : ()  -> Unit {
    override fun invoke(){ }
}
