/*
 * Singleton function object taking no arguments; its empty invoke just returns Unit.
 */
package ph.com.talribex.gomo.ui.login

internal object LoginScreenLambda9 : ()  -> Unit {
    override fun invoke(){ }
}
