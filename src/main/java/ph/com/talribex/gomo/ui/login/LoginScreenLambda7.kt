/*
 * Singleton () -> Unit object whose invoke performs no work when called.
 */
package ph.com.talribex.gomo.ui.login

internal object LoginScreenLambda7 : ()  -> Unit {
    override fun invoke(){ }
}
