/*
 * When the preference's saved version differs from the non-null currentMsisdn, scrStatusState gets
 * a true state carrying that msisdn; equal values change nothing.
 */
package app.di

import ph.com.talribex.gomo.MainActivity

internal class ProfileSyncStringCoroutine(private val activity: MainActivity, private val currentMsisdn: String) {
    suspend fun run() {
        val storedMsisdn = activity.preferenceDomainManager.getSavedVersion()
        if (storedMsisdn != currentMsisdn) {
            activity.scrStatusState.value = ScrStatusState(true, currentMsisdn)
        }
    }
}
