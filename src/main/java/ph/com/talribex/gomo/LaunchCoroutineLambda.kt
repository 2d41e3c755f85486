package ph.com.talribex.gomo

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Launches a coroutine that stores the version the update prompt offered, so the prompt is not
 * shown again for it. Uses the activity's lifecycle scope to ensure the operation is tied to the
 * activity's lifecycle.
 */
class LaunchCoroutineLambda(
    private val activity: MainActivity
)
    : (String) -> Unit{
    override fun invoke(version: String) {
    // The store call is cancelled if the activity is destroyed before it completes.
    activity.lifecycleScope.launch {
        activity.preferenceDomainManager.updateSkipVersion(version)
    }
}
}
