// Stand-in for play-services-wallet's internal wallet client (q5 is the app's R8 name for com.google.android.gms.internal.wallet; play-services-wallet is not on Maven Central): the two members the wallet calls read.
package q5;

import android.os.Bundle;

public abstract class b {
    /** The connected wallet service. */
    public abstract Object u();

    /** Extra arguments for the service request. */
    public abstract Bundle E();
}
