package app.notifications

import androidx.lifecycle.lifecycleScope
import app.di.DomainSyncCoroutine
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.launch
import ph.com.talribex.gomo.MainActivity
import ph.com.talribex.gomo.NotificationService

// Kind 1 (the one the app creates) stores the messaging token and registers it. Kind 0, which
// finished a handled intent, was firebase-messaging's own WakeLockHolder lambda merged in here;
// the library keeps it (package-private there).
class TaskCompleteListener(val target: Any, val kind: Int) : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        val self = target as MainActivity
        // A failed task leaves the stored token unchanged and launches no registration.
        if (task.isSuccessful) {
            // The result may be null, and it is stored as is before the registration
            // coroutine is launched.
            val maybeToken = task.result as String?
            NotificationService.fcmToken = maybeToken
            val scope = self.lifecycleScope
            scope.launch { DomainSyncCoroutine(self).run() }
        }
    }
}
