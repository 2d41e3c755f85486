/*
 * Navigation directions for the global web-view action with title and url arguments; each read of
 * arguments builds a new Bundle under keys the destination must declare.
 */
package app.di

import android.os.Bundle
import androidx.navigation.NavDirections
import ph.com.talribex.gomo.R

data class ActionGlobalWebViewFragment(
    private val title: String,
    private val url: String
) : NavDirections {
    override val actionId: Int = R.id.action_global_webViewFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("title", this.title)
            result.putString("url", this.url)
            return result
        }
}
