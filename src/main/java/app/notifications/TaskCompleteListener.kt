package app.notifications

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.main.TokenRegistrationBlock
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.launch
import ph.com.talribex.gomo.MainActivity
import ph.com.talribex.gomo.NotificationService
import app.notifications.o0_2

// Kind 0 finishes the handled intent; any other kind stores the messaging token and registers it.
class TaskCompleteListener(val target: Any, val kind: Int) : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            0 -> {
                val intent = target as Intent
                // Kind 0 ignores the task's outcome, so it runs after both success and failure.
                o0_2.b(intent)
            }
            else -> {
                val self = target as MainActivity
                // A failed task leaves the stored token unchanged and launches no registration.
                if (task.isSuccessful) {
                    // The result may be null, and it is stored as is before the registration
                    // coroutine is launched.
                    val maybeToken = task.result as String?
                    NotificationService.fcmToken = maybeToken
                    val scope = self.lifecycleScope
                    scope.launch(block = TokenRegistrationBlock(self, null))
                }
            }
        }
    }
}
