// Stand-in for play-services-wallet's internal wallet service proxy (play-services-wallet is not on Maven Central): its remote binder and interface descriptor.
package q5;

import android.os.IBinder;

public class k_2 {
    public final IBinder a;
    public final String b;

    public k_2(IBinder a, String b) {
        this.a = a;
        this.b = b;
    }
}
