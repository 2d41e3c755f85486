// Stand-in for play-services-wallet's isReadyToPay callback stub (play-services-wallet is not on Maven Central): a binder holding the task it completes.
package q5;

import android.os.Binder;

import com.google.android.gms.tasks.TaskCompletionSource;

public class o_2 extends Binder {
    public final TaskCompletionSource<Boolean> a;

    public o_2(TaskCompletionSource<Boolean> a) {
        this.a = a;
    }
}
