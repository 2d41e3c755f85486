// Stand-in for play-services-wallet's loadPaymentData callback stub (play-services-wallet is not on Maven Central): a binder that completes its task with the status and data it is given.
package q5;

import android.os.Binder;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

public class a_2 extends Binder {
    public final TaskCompletionSource<Object> a;

    public a_2(TaskCompletionSource<Object> a) {
        this.a = a;
    }

    public void q(Status status, Object data) {
        TaskUtil.setResultOrApiException(status, data, a);
    }
}
