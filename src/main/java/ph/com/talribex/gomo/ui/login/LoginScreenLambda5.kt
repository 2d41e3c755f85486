/*
 * Singleton (String) -> Unit object that ignores its argument and returns without effect.
 */
package ph.com.talribex.gomo.ui.login

internal object LoginScreenLambda5 : (String)  -> Unit {
    override fun invoke(it: String){ }
}
