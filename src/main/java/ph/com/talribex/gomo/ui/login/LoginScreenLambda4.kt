/*
 * Stateless singleton of type () -> Unit whose invoke has an empty body.
 */
package ph.com.talribex.gomo.ui.login

internal object LoginScreenLambda4 : ()  -> Unit {
    override fun invoke(){ }
}
