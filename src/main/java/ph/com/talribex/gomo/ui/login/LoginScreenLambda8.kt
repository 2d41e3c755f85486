/*
 * Stateless no-argument function singleton; invoking it has no effect beyond returning Unit.
 */
package ph.com.talribex.gomo.ui.login

internal object LoginScreenLambda8 : ()  -> Unit {
    override fun invoke(){ }
}
