/*
 * Holds back drawing: returning false cancels each frame until activity.initialized is true, then
 * the listener unregisters itself and lets drawing continue.
 */
package app.di

import ph.com.talribex.gomo.MainActivity

internal class PreDrawListener(private val activity: MainActivity) : android.view.ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        return if (activity.initialized) {
            activity.binding.rootLayout.viewTreeObserver.removeOnPreDrawListener(this)
            true
        } else {
            false
        }
    }
}
