/*
 * Flags scrStatusState with the msisdn whenever the preference's saved version differs from
 * currentMsisdn; equal values change nothing.
 */
package app.di

import ph.com.talribex.gomo.MainActivity

internal class ProfileSyncCoroutine(private val activity: MainActivity, private val currentMsisdn: String?) {
    suspend fun run() {
        val storedMsisdn = activity.preferenceDomainManager.getSavedVersion()
        if (storedMsisdn != currentMsisdn) {
            // toString turns a null msisdn into the text null.
            activity.scrStatusState.value = ScrStatusState(true, currentMsisdn.toString())
        }
    }
}
