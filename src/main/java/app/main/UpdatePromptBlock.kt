package app.main

import app.di.ScrStatusState
import kotlinx.coroutines.CoroutineScope
import ph.com.talribex.gomo.MainActivity

/**
 * Shows the optional-update prompt for [version], unless that version is the one stored as
 * skipped.
 */
class UpdatePromptBlock(
    private val activity: MainActivity,
    private val version: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (activity.preferenceDomainManager.getSavedVersion() != version) {
            activity.scrStatusState.value = ScrStatusState(true, version)
        }
    }
}
